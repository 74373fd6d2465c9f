/*
 * Checks at runtime whether Android classes can be reached, so callers can choose Android-specific
 * components or fall back. Each check catches the loading or reflection failure and returns null
 * or false, so nothing is thrown to the caller.
 */
package app.eventbus;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class AndroidSupport {

    /**
     * Returns null instead of throwing when the class cannot be loaded or built, because every
     * Throwable is caught.
     */
    public static AndroidComponents createComponents() {
        try {
            // reading the field fails when the implementation class is missing
            int classCheck = AndroidComponentsImpl.d;
            return (AndroidComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isMainLooperAvailable() {
        try {
            // Reflection avoids a compile-time link to Looper, and a null main looper also counts
            // as unavailable.
            Class<?> looperClass = Class.forName("android.os.Looper");
            Object mainLooper = looperClass.getDeclaredMethod("getMainLooper").invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    public static boolean isAndroidAvailable() {
        try {
            // keeps the ClassNotFoundException handler valid for the compiler
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int classCheck = AndroidComponentsImpl.d;
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError ex) {
            return false;
        }
    }
}
