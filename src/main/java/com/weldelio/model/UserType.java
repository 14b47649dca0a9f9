/*
 * Reads integer settings for product type, industry type, bottom tab bar and menu style from a
 * properties file packaged as the raw resource named configure. Every public getter reloads that
 * file through loadRawProperties, looks up one key, trims and parses it, and returns -1 when the
 * key is absent or cannot be parsed. Because each getter returns inside finally, no exception ever
 * reaches the caller. Nothing is cached, so every call does a fresh resource read.
 */
package com.weldelio.model;

import android.content.Context;

import java.util.Properties;

/**
 * 系统配置信息读取类
 */
public final class UserType {
    // 获取手机端产品类型
    public static int getProductType(Context context) {
        int productId = -1;
        try {
            // The key below is spelled prodcuttype, so the configure file must use that exact
            // spelling or the default -1 comes back.
            Properties prop = loadRawProperties(context, "configure");
            productId = Integer.parseInt(prop
                    .getProperty("prodcuttype", "-1").trim());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return productId;
        }
    }

    /**
     * 读取配置文件信息
     */
    private static Properties loadRawProperties(Context context, String id) {
        Properties properties = new Properties();
        try {
            // getIdentifier returns 0 when no raw resource has this name, and openRawResource then
            // throws. The catch logs it and an empty Properties is returned, so every getter falls
            // back to -1.
            int raw_id = context.getResources().getIdentifier(id, "raw",
                    context.getPackageName());
            properties.load(context.getResources().openRawResource(raw_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    // 获取行业类型
    public static int getIndustryType(Context context) {
        int industryId = -1;
        try {
            Properties prop = loadRawProperties(context, "configure");
            industryId = Integer.parseInt(prop.getProperty("industrytype", "-1")
                    .trim());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return industryId;
        }
    }

    // 获取底部菜单索引
    public static int[] getTabHostIndexes(Context context) {
        // Slots are filled in order. If tabHost3 holds "abc", parsing index 2 throws, so indexes 0
        // and 1 keep their parsed values and indexes 2 to 4 stay -1.
        int indexes[] = {-1, -1, -1, -1, -1};
        try {
            Properties prop = loadRawProperties(context, "configure");
            indexes[0] = Integer.parseInt(prop.getProperty("tabHost1", "-1")
                    .trim());
            indexes[1] = Integer.parseInt(prop.getProperty("tabHost2", "-1")
                    .trim());
            indexes[2] = Integer.parseInt(prop.getProperty("tabHost3", "-1")
                    .trim());
            indexes[3] = Integer.parseInt(prop.getProperty("tabHost4", "-1")
                    .trim());
            indexes[4] = Integer.parseInt(prop.getProperty("tabHost5", "-1")
                    .trim());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return indexes;
        }
    }

    // 获取底部菜单样式
    public static int getTabHostStyle(Context context) {
        int style = -1;
        try {
            Properties prop = loadRawProperties(context, "configure");
            style = Integer.parseInt(prop.getProperty("tabHostStyle", "-1")
                    .trim());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return style;
        }
    }

    // 获取底部菜单默认选中项
    public static int getTabHostSelected(Context context) {
        int selected = -1;
        try {
            Properties prop = loadRawProperties(context, "configure");
            selected = Integer.parseInt(prop
                    .getProperty("tabHostSelected", "-1").trim());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return selected;
        }
    }

    // 获取菜单样式
    public static int getMenuStyle(Context context) {
        int selected = -1;
        try {
            Properties prop = loadRawProperties(context, "configure");
            selected = Integer.parseInt(prop.getProperty("menustyle", "-1")
                    .trim());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return selected;
        }
    }

}
