/*
 * Builds the body of an outgoing API request. The constructor fills the token, login id and device
 * code through MyApplication, so the application must already be created. toJson signs the object
 * and then serialises it with Gson, sign included. Signing reads the subclass's own String and
 * array fields plus a fixed list of inherited fields, orders them by key, joins their getter
 * values and stores the MD5 of that text in sign.
 */
package com.jf.woyo.model;

import android.util.Log;

import com.google.gson.Gson;
import com.jf.lib.text.Md5Utils;
import com.jf.woyo.application.MyApplication;
import com.jf.woyo.util.DeviceIdUtil;
import com.jf.woyo.util.UserPreferences;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 发送接口数据
 */
public class TransformData {

    /**
     * Package prefix that getApiId strips from the class name when it derives the api id.
     */
    protected static final String REQCLASS = "com.jf.pinecone.model.request.";
    private static final String APP_ID = "app";
    private String apiId;
    private String sign;
    private String appid = APP_ID;

    private Page_infoPart page_info = new Page_infoPart();
    private String tocken;
    private String loginaid;
    private String deviceCode;

    public TransformData() {
        UserPreferences instance = UserPreferences.getInstance(MyApplication.getInstance());
        tocken = instance.getString("tocken");
        loginaid = instance.getString("aid");
        deviceCode = DeviceIdUtil.getDeviceUuid(MyApplication.getInstance());
    }

    /**
     * Signing comes first so that sign, and an apiId possibly shortened by the reflective getApiId
     * call, are set before Gson reads the fields.
     */
    public String toJson() {
        doSign();
        return new Gson().toJson(this);
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getLoginaid() {
        return loginaid;
    }

    public void setLoginaid(String loginaid) {
        this.loginaid = loginaid;
    }

    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;

    }

    public Page_infoPart getPage_info() {
        return page_info;
    }

    public void setPage_info(Page_infoPart page_info) {
        this.page_info = page_info;
    }

    /**
     * Falls back to the runtime class name, strips REQCLASS and keeps the text after the last dot;
     * for a class a.b.QueryOrder the id is QueryOrder. The result is written back to apiId, so a
     * value set with dots is shortened too.
     */
    public String getApiId() {
        if (apiId == null) {
            apiId = this.getClass().getName();
        }
        apiId = apiId.replace(REQCLASS, "");
        String[] arar = apiId.split("\\.");
        apiId = arar[arar.length - 1];
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Any exception is logged and leaves sign as it was. The field names joined with "+" only go
     * to the logs; the hashed text is the values joined without separators, in TreeMap key order.
     */
    private void doSign() {

        try {
            Map<String, String> map = getSignString();
            Set<Map.Entry<String, String>> set = map.entrySet();
            String signStr = "";
            StringBuffer sbFields = new StringBuffer();
            StringBuffer buf = new StringBuffer();
            boolean bFirst = true;
            for (Map.Entry<String, String> set1 : set) {
                String key = set1.getKey();
                String value = set1.getValue();
                if (bFirst == true) {
                    bFirst = false;
                } else {
                    sbFields.append("+");
                }
                sbFields.append(key);
                buf.append(value);
            }
            signStr = buf.toString();
            Log.v("sss", "[checkSign]签名源字段顺序：" + sbFields.toString());
            System.out.println("[checkSign]签名源字段顺序：" + sbFields.toString());
            String signData = Md5Utils.md5(signStr);
            sign = signData;
        } catch (Exception e) {
            Log.e("sss", "签名失败，忽略", e);
        }
    }

    /**
     * TreeMap keys sort by String.compareTo, so capitalised subclass keys such as Amount come
     * before lower-case inherited keys such as apiId. With the values 5 and Pay, the signed text
     * is 5Pay.
     */
    private Map<String, String> getSignString() {
        Map<String, String> map = new TreeMap<String, String>();
        Class<? extends TransformData> cls = this.getClass();
        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            // isAssignableFrom(String.class) matches String fields and also fields typed Object,
            // CharSequence or Serializable.
            if (fields[i].getType().isAssignableFrom(String.class)) {
                String fieldName = fields[i].getName();
                //首字母大写处理
                fieldName = fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                Method m;
                try {
                    m = cls.getMethod("get" + fieldName);
                    if (m != null) {
                        // A null field value makes toString throw. The exception is caught and
                        // printed, and that field is left out of the signature.
                        map.put(fieldName, m.invoke(this).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (fields[i].getType().isArray()) {
                String fieldName = fields[i].getName();
                fieldName = fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                Method m;
                try {
                    m = cls.getMethod("get" + fieldName);
                    Object oj = m.invoke(this);
                    //oj 是一个数组
                    int number = Array.getLength(oj);
                    StringBuffer sb = new StringBuffer();
                    for (int i1 = 0; i1 < number; i1++) {
                        sb.append(Array.get(oj, i1));
                    }
                    map.put(fieldName, sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Only fields declared above the runtime class are scanned here. For a direct subclass
        // these are the TransformData fields, and of those only apiId and tocken pass the name
        // list below.
        List<Field> superfields = new ArrayList<Field>();
        Class<?> superCls = cls.getSuperclass();
        superfields = getAllFields(superfields, superCls);
        for (Field f : superfields) {
            String fieldName = f.getName();
            // Names are compared ignoring case; matching fields fall through to be signed, and
            // every other inherited field is skipped.
            if (fieldName.equalsIgnoreCase("apiId")) {
            } else if (fieldName.equalsIgnoreCase("regphonenumber")) {
            } else if (fieldName.equalsIgnoreCase("tocken")) {
            } else if (fieldName.equalsIgnoreCase("pageno")) {
            } else if (fieldName.equalsIgnoreCase("pagesize")) {
            } else if (fieldName.equalsIgnoreCase("resultcode")) {
            } else if (fieldName.equalsIgnoreCase("resultmssage")) {
            } else if (fieldName.equalsIgnoreCase("pagecount")) {
            } else if (fieldName.equalsIgnoreCase("recordcount")) {
            } else {
                //其它字段不参加签名
                Log.v("sss", "忽略签名字段是:" + fieldName);
                continue;
            }

            // the map key keeps the original field name; only the getter name is capitalised
            String upperName = fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            Method m;
            try {
                // getMethod finds public getters declared anywhere in the hierarchy; calling
                // getApiId here also rewrites apiId to its short form.
                m = cls.getMethod("get" + upperName);
                map.put(fieldName, m.invoke(this).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Collects the declared fields of cls and of each superclass up to Object, appending into the
     * same list and returning it.
     */
    private List<Field> getAllFields(List<Field> list, Class<?> cls) {
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            list.add(field);
        }
        if (cls.getSuperclass() != null) {
            list = getAllFields(list, cls.getSuperclass());
        }
        return list;
    }
}
