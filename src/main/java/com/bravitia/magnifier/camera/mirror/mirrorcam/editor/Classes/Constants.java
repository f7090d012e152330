/*
 * Holds one shared string constant named as a purchase SKU.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.Classes;

public class Constants {
    public  static final String SKU_PURCHASE = "mirror_paid";
}
