/*
 * Holds the mutable ad unit ID that the AdMob interstitial manager reads.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ads;

public class AdsIds_handler {

   public  static String Interstial_id="YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

}
