/*
 * Stores the logged-in User and loose int and String values in the SharedPreferences file
 * "jf_user", through a singleton created on first use. saveUser and loadUser walk User's declared
 * fields by reflection. They key each value by field name and go through the public getX and setX
 * accessors, copying only fields of type int or String. Those field-name keys share one namespace
 * with putString, putInt and getString. isLoggedIn reads the key "aid", and clear2 wipes the whole
 * file, including the saved user.
 */
package com.jf.woyo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jf.woyo.model.entity.User;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UserPreferences {
    private static UserPreferences instance;
    /**
     * This static field is assigned only in the constructor, which runs once on the first
     * getInstance call.
     */
    private static SharedPreferences prefs;

    public static UserPreferences getInstance(Context context) {
        // The instance is created with the first caller's context, and later calls ignore their
        // context argument.
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }

    private UserPreferences(Context context) {
        prefs = context.getSharedPreferences("jf_user", Context.MODE_PRIVATE);
    }

    // 通过反射按字段名保存User的int和String字段
    public void saveUser(User user) {
        Class clazz = user.getClass();
        Field[] fields = clazz.getDeclaredFields();
        SharedPreferences.Editor editor = prefs.edit();
        for (Field field : fields) {
            String fieldName = field.getName();
            Method getMethod = findGetter(clazz, fieldName);
            Class<?> type = field.getType();

            try {
                // isAssignableFrom(int.class) is true only for a primitive int field, so a boxed
                // Integer field is skipped, as are fields of any other type.
                if (type.isAssignableFrom(int.class)) {
                    editor.putInt(fieldName, (Integer) getMethod.invoke(user));
                } else if (type.isAssignableFrom(String.class)) {
                    editor.putString(fieldName, (String) getMethod.invoke(user));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // A single apply after the loop writes all collected fields together, asynchronously.
        editor.apply();
    }

    // 通过反射按字段名读取并填充User
    public User loadUser() {
        User user = new User();
        Class clazz = user.getClass();
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            String fieldName = field.getName();
            Class<?> type = field.getType();

            Method setMethod = findSetter(clazz, fieldName);
            try {
                if (type.isAssignableFrom(int.class)) {
                    // Missing keys give 0 and "", so with nothing saved the returned User has
                    // every int field at 0 and every String field at "".
                    setMethod.invoke(user, prefs.getInt(fieldName, 0));
                } else if (type.isAssignableFrom(String.class)) {
                    setMethod.invoke(user, prefs.getString(fieldName, ""));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void clear2(){
        prefs.edit().clear().apply();
    }

    private Method findGetter(Class clazz, String fieldName) {
        StringBuffer getterMethodName = new StringBuffer();
        // The getter name is "get" plus the capitalised field name, so "userAccount" becomes
        // "getUserAccount". getMethod finds public methods only.
        getterMethodName.append("get")
                .append(fieldName.substring(0, 1).toUpperCase())
                .append(fieldName.substring(1));
        try {
            return clazz.getMethod(getterMethodName.toString());
        } catch (Exception e) {
            return null;
        }
    }

    private Method findSetter(Class clazz, String fieldName) {
        Method setMethod = null;
        try {
            // The setter's parameter type must match the field's declared type exactly for
            // getMethod to find it.
            Class[] parameterTypes = { clazz.getDeclaredField(fieldName).getType() };
            StringBuffer setterMethodName = new StringBuffer();
            setterMethodName.append("set")
                    .append(fieldName.substring(0, 1).toUpperCase())
                    .append(fieldName.substring(1));
            setMethod = clazz.getMethod(setterMethodName.toString(), parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setMethod;
    }

    public boolean isLoggedIn(){
        // True once any non-empty string is stored under "aid", whether it came from putString or
        // from saveUser with a String field of that name.
        return !TextUtils.isEmpty(getString("aid"));
    }
}
