/*
 * Resolves a resource name to its id by reflection on a generated R class.
 */
package com.norvarel.xingshuo.view.utils;

/**
 * Looks up a resource id by name in one of the R classes, for example ("vip3", R.drawable.class).
 */
public class ResourcesUtil {

    /**
     * Returns 0 when the class has no such resource.
     */
    public static int getResourceid(String name, Class<?> rClass) {
        try {
            // getInt(null) reads a static field; a missing name, or a field that is not an int,
            // throws and lands in the catch, where 0 is returned, which is never a valid resource
            // id.
            return rClass.getField(name).getInt(null);
        } catch (Exception e) {
            AppLog.logError("ResourcesUtil", name + " not found in " + rClass.getName());
            return 0;
        }
    }
}
