/*
 * Holds the mutable placement ID that the Facebook interstitial manager reads.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.faceboo_ads;

public class AdsIds_handler_facebok {
public static String Interstial_id = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";        // interstitial Facebook ad ID
}
