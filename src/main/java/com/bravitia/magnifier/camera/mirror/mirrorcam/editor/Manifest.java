/*
 * Holds two permission name strings as constants, one app-specific and one platform permission.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.bravitia.magnifier.camera.mirror.mirrorcam.editor.permission.C2D_MESSAGE";
    public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
  }
}
