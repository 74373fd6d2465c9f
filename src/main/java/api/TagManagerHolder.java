/*
 * Keeps a Tag Manager ContainerHolder in a static field set through setContainerHolder.
 */
package api;

import com.google.android.gms.tagmanager.ContainerHolder;

public class TagManagerHolder {
    private static ContainerHolder containerHolder;
    public static void setContainerHolder(ContainerHolder tagContainerHolder) {
        containerHolder = tagContainerHolder;
    }
}
