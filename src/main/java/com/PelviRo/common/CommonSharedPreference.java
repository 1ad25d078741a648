package com.PelviRo.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.PelviRo.utils.AppConfig;

import java.io.File;

public class CommonSharedPreference {

    /**
     * @param context
     * @param _preferenceName This can be class name
     * @param _key            Preference key
     * @param _value          User entered value
     */
    public static void savePreferenceValue(Context context, String _preferenceName, String _key, Object _value) {

        SharedPreferences pref = context.getSharedPreferences(_preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor _prefEditor = pref.edit();

        // Only String, Integer, Long, Float and Boolean are written. Any other type, or null,
        // writes nothing, but commit still runs.
        if (_value instanceof String) {
            _prefEditor.putString(_key, (String) _value);
        } else if (_value instanceof Integer) {
            _prefEditor.putInt(_key, (Integer) _value);
        } else if (_value instanceof Long) {
            _prefEditor.putLong(_key, (Long) _value);
        } else if (_value instanceof Float) {
            _prefEditor.putFloat(_key, (Float) _value);
        } else if (_value instanceof Boolean) {
            _prefEditor.putBoolean(_key, (Boolean) _value);
        }

        // commit writes synchronously and blocks the calling thread until the file is saved.
        _prefEditor.commit();
    }

    /**
     * @param context
     * @param _preferenceName This can be class name
     * @param _key            Preference key
     * @param _defaultValue   Decides the value type; used as fallback only for strings
     * @return user saved value of preference, else 0/false, or the default value for strings
     */
    public static Object getPreferenceValue(Context context, String _preferenceName, String _key, Object _defaultValue) {

        SharedPreferences _pref = context.getSharedPreferences(_preferenceName, Context.MODE_PRIVATE);

        // The default only picks the type. Numbers and booleans fall back to 0 or false, never to
        // the default itself. Reading a key stored with another type throws ClassCastException.
        if (_defaultValue instanceof Integer) {
            return _pref.getInt(_key, 0);
        } else if (_defaultValue instanceof Long) {
            return _pref.getLong(_key, 0);
        } else if (_defaultValue instanceof Float) {
            return _pref.getFloat(_key, 0);
        } else if (_defaultValue instanceof Boolean) {
            return _pref.getBoolean(_key, false);
        } else {
            // A null default ends up here and returns null when the key is unset. Any other
            // non-String type makes the cast throw.
            return _pref.getString(_key, (String) _defaultValue);
        }
    }

    /**
     * @param context
     * @param _preferenceName This can be class name
     */
    public static void deletePreference(Context context, String _preferenceName) {

        // Clearing first empties the in-memory copy this process keeps. Deleting only the files
        // would leave the old values readable from that copy.
        context.getSharedPreferences(_preferenceName, Context.MODE_PRIVATE).edit().clear().commit();

        File xmlFile = new File(AppConfig.getPreferencePrefix(context) + _preferenceName + ".xml");
        if (xmlFile.exists()) {
            xmlFile.delete();
        }
        File backFile = new File(AppConfig.getPreferencePrefix(context) + _preferenceName + ".bak");
        if (backFile.exists()) {
            backFile.delete();
        }
    }

    /**
     * @param context        Context
     * @param _preferenceName Variable/name of the class
     * @return true/false
     */
    public static boolean isPreferenceAvailable(Context context, String _preferenceName) {

        // Checks only the backing file, so this is false until something has been committed, and
        // false again after deletePreference.
        File file = new File(AppConfig.getPreferencePrefix(context) + _preferenceName + ".xml");
        boolean _response = false;
        if (file.exists()) {
            SharedPreferences _pref = context.getSharedPreferences(_preferenceName, Context.MODE_PRIVATE);
            if (_pref != null) {
                _response = true;
            }
        }
        return _response;

    }
}
