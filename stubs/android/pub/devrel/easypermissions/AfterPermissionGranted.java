/*
 * Stand-in for pub.devrel.easypermissions.AfterPermissionGranted of EasyPermissions 0.x
 * (pub.devrel:easypermissions), which no registry serves at that version here. A small stand-in,
 * written from the app's calls.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method without parameters that EasyPermissions.onRequestPermissionsResult calls once
 * every permission of the request with this code was granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
