/*
 * Static lookup tables for the editor UI. They include parallel title and resource-id arrays for
 * each tool panel, color and mask palettes, three 22-entry factor tables, and a 66-slot filter
 * catalog whose names, icons and GPUImage instances line up by index. Everything is built once at
 * class load: field initializers and the two static blocks run in source order. Readers index
 * these arrays, so each parallel pair must keep the same length and order. final fixes only the
 * references; any code can change elements of the arrays or the tabTitles list, and every reader
 * sees that change.
 */
package app.dialog;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.otaliastudios.cameraview.filter.Filters;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;


public final class FilterConfig {
    /**
     * This field and the other fields without an initializer, up to colorFilterIcons, are assigned
     * only in the first static block below.
     */
    public static final String[] emptyStrings;
    /**
     * Has 11 entries: index 0 is ic_none and indexes 1 to 10 all hold the same mask drawable, so
     * every non-zero index shows an identical icon.
     */
    public static final Integer[] maskIcons;
    /**
     * Holds 66 GPUImage filters in filterNames order. Each slot is one instance created at class
     * load and shared by every reader.
     */
    public static final GPUImageFilter[] filterEffects;
    /**
     * A mutable ArrayList of four labels, Beauty Camera, Filters, Effects and Shaders; adding or
     * removing items changes what every reader sees.
     */
    public static final ArrayList<String> tabTitles;
    /**
     * Six tool labels paired by index with editToolIcons; for example, index 3 is Remove bg with
     * ic_bg_remover.
     */
    public static final String[] editToolTitles;
    public static final Integer[] editToolIcons;
    /**
     * Eight adjustment labels, from HDR at index 0 to Sharpen at index 7, each paired with the
     * icon at the same index in adjustIcons.
     */
    public static final String[] adjustTitles;
    public static final Integer[] adjustIcons;
    /**
     * Five effect labels paired by index with effectIcons, with Filters at index 0.
     */
    public static final String[] effectTitles;
    public static final Integer[] effectIcons;
    /**
     * Five body labels, Waist through Refine, paired by index with bodyIcons.
     */
    public static final String[] bodyTitles;
    public static final Integer[] bodyIcons;
    /**
     * Seven skin labels paired with skinIcons; several of those icons are also used by
     * effectIcons, bodyIcons and adjustIcons, for example ic_contrast.
     */
    public static final String[] skinTitles;
    public static final Integer[] skinIcons;
    /**
     * Five shape labels, Circle, Square, Heart, Cut and Rectangle, paired in that order with
     * shapeIcons.
     */
    public static final String[] shapeTitles;
    public static final Integer[] shapeIcons;
    /**
     * Twelve labels S1 to S12; label Sn sits at index n-1, beside drawable stickern in
     * stickerIcons.
     */
    public static final String[] stickerNames;
    public static final Integer[] stickerIcons;
    /**
     * Holds the 15 color-filter names from None to Sweet, not the 66-entry filterNames field; it
     * receives the static block's local array of the same name.
     */
    public static final String[] colorFilterNames;
    /**
     * Fifteen drawables matching colorFilterNames by index, with no_color_applied at index 0 for
     * None.
     */
    public static final Integer[] colorFilterIcons;
    /**
     * 28 color resource ids; index 0 is R.color.none and the other 27 follow in this fixed order.
     */
    public static final Integer[] primaryColors = {
            Integer.valueOf(R.color.none),
            Integer.valueOf(R.color.A11),
            Integer.valueOf(R.color.A12),
            Integer.valueOf(R.color.B2),
            Integer.valueOf(R.color.C3),
            Integer.valueOf(R.color.D7),
            Integer.valueOf(R.color.E9),
            Integer.valueOf(R.color.F2),
            Integer.valueOf(R.color.G4),
            Integer.valueOf(R.color.H0),
            Integer.valueOf(R.color.M5),
            Integer.valueOf(R.color.J8),
            Integer.valueOf(R.color.K7),
            Integer.valueOf(R.color.L0),
            Integer.valueOf(R.color.M11),
            Integer.valueOf(R.color.N02),
            Integer.valueOf(R.color.O13),
            Integer.valueOf(R.color.P88),
            Integer.valueOf(R.color.Q10),
            Integer.valueOf(R.color.R33),
            Integer.valueOf(R.color.S95),
            Integer.valueOf(R.color.T30),
            Integer.valueOf(R.color.U91),
            Integer.valueOf(R.color.V101),
            Integer.valueOf(R.color.W17),
            Integer.valueOf(R.color.X55),
            Integer.valueOf(R.color.Y144),
            Integer.valueOf(R.color.Z09)};
    /**
     * 21 entries: R.color.none at index 0, then Z1 through Z20, so color Zn sits at index n.
     */
    public static final Integer[] secondaryColors = {
            Integer.valueOf(R.color.none),
            Integer.valueOf(R.color.Z1),
            Integer.valueOf(R.color.Z2),
            Integer.valueOf(R.color.Z3),
            Integer.valueOf(R.color.Z4),
            Integer.valueOf(R.color.Z5),
            Integer.valueOf(R.color.Z6),
            Integer.valueOf(R.color.Z7),
            Integer.valueOf(R.color.Z8),
            Integer.valueOf(R.color.Z9),
            Integer.valueOf(R.color.Z10),
            Integer.valueOf(R.color.Z11),
            Integer.valueOf(R.color.Z12),
            Integer.valueOf(R.color.Z13),
            Integer.valueOf(R.color.Z14),
            Integer.valueOf(R.color.Z15),
            Integer.valueOf(R.color.Z16),
            Integer.valueOf(R.color.Z17),
            Integer.valueOf(R.color.Z18),
            Integer.valueOf(R.color.Z19),
            Integer.valueOf(R.color.Z20)};
    /**
     * 23 overlay drawables: ic_none at 0, four cat masks at 1 to 4, five glasses at 5 to 9, five
     * hair at 10 to 14, two moustaches at 15 and 16, lens1 to lens5 at 17 to 21 and lens_6 at 22.
     */
    public static final Integer[] maskDrawables = {
            Integer.valueOf(R.drawable.ic_none),
            Integer.valueOf(R.drawable.mask_cat1),
            Integer.valueOf(R.drawable.mask_cat2),
            Integer.valueOf(R.drawable.mask_cat3),
            Integer.valueOf(R.drawable.mask_cat),
            Integer.valueOf(R.drawable.mask_glasses1),
            Integer.valueOf(R.drawable.mask_glasses2),
            Integer.valueOf(R.drawable.mask_glasses3),
            Integer.valueOf(R.drawable.mask_glasses4),
            Integer.valueOf(R.drawable.mask_glasses5),
            Integer.valueOf(R.drawable.mask_hair1),
            Integer.valueOf(R.drawable.mask_hair2),
            Integer.valueOf(R.drawable.mask_hair3),
            Integer.valueOf(R.drawable.mask_hair4),
            Integer.valueOf(R.drawable.mask_hair5),
            Integer.valueOf(R.drawable.mask_moustache1),
            Integer.valueOf(R.drawable.mask_moustache2),
            Integer.valueOf(R.drawable.mask_lens1),
            Integer.valueOf(R.drawable.mask_lens2),
            Integer.valueOf(R.drawable.mask_lens3),
            Integer.valueOf(R.drawable.mask_lens4),
            Integer.valueOf(R.drawable.mask_lens5),
            Integer.valueOf(R.drawable.lens_6)};
    /**
     * 11 color ids with no none entry; unlike primaryColors, index 0 is Z2.
     */
    public static final Integer[] pinkPalette = {
            Integer.valueOf(R.color.Z2),
            Integer.valueOf(R.color.L0),
            Integer.valueOf(R.color.Z4),
            Integer.valueOf(R.color.pinkLight),
            Integer.valueOf(R.color.Z10),
            Integer.valueOf(R.color.Z3),
            Integer.valueOf(R.color.Z5),
            Integer.valueOf(R.color.Z14),
            Integer.valueOf(R.color.Z11),
            Integer.valueOf(R.color.Z12),
            Integer.valueOf(R.color.Z13)};
    /**
     * 11 color ids: Z2 at index 0 and pink at 1; the remaining nine also appear in primaryColors,
     * in a different order.
     */
    public static final Integer[] shadePalette = {
            Integer.valueOf(R.color.Z2),
            Integer.valueOf(R.color.pink),
            Integer.valueOf(R.color.C3),
            Integer.valueOf(R.color.D7),
            Integer.valueOf(R.color.E9),
            Integer.valueOf(R.color.F2),
            Integer.valueOf(R.color.G4),
            Integer.valueOf(R.color.H0),
            Integer.valueOf(R.color.J8),
            Integer.valueOf(R.color.K7),
            Integer.valueOf(R.color.B2)};
    /**
     * 22 multipliers from 0.5f to 1.94f with 1.0f at index 10; the first entries step down then
     * up, 0.51f, 0.5f, 0.65f, 0.6f.
     */
    public static final float[] smoothFactors = {
            0.51f, 0.5f, 0.65f, 0.6f, 0.75f, 0.7f, 0.85f, 0.8f,
            0.85f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f,
            1.6f, 1.7f, 1.8f, 1.9f, 1.92f, 1.94f};
    /**
     * Also 22 entries, mostly falling from 1.92f to 0.2f; 1.0f sits at index 11, one past its
     * place in smoothFactors and toneFactors.
     */
    public static final float[] sharpenFactors = {
            1.9f, 1.92f, 1.9f, 1.8f, 1.7f, 1.6f, 1.5f, 1.4f,
            1.3f, 1.2f, 1.1f, 1.0f, 0.9f, 0.8f, 0.85f, 0.7f,
            0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.25f};
    /**
     * 22 entries from 0.4f to 1.84f with 1.0f at index 10 and 1.8f at both 18 and 19, so one index
     * picks an entry in each of the three tables.
     */
    public static final float[] toneFactors = {
            0.43f, 0.46f, 0.48f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f,
            0.85f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f,
            1.6f, 1.7f, 1.8f, 1.8f, 1.82f, 1.84f};
    /**
     * 66 drawables parallel by index to filterNames and filterEffects; some drawables fill more
     * than one slot, for example sobel_threshold at 51 and 56, and sobel_edge at 50 and 65.
     */
    public static final Integer[] filterIcons = {
            Integer.valueOf(R.drawable.none),
            Integer.valueOf(R.drawable.alpha_blend),
            Integer.valueOf(R.drawable.bilateral_blur),
            Integer.valueOf(R.drawable.box_blur),
            Integer.valueOf(R.drawable.brightness),
            Integer.valueOf(R.drawable.bulgedistortion),
            Integer.valueOf(R.drawable.cgaolorspace),
            Integer.valueOf(R.drawable.color_balance),
            Integer.valueOf(R.drawable.colorblend),
            Integer.valueOf(R.drawable.colordodge),
            Integer.valueOf(R.drawable.color_invert),
            Integer.valueOf(R.drawable.colormatrix),
            Integer.valueOf(R.drawable.contrast),
            Integer.valueOf(R.drawable.crosshatch),
            Integer.valueOf(R.drawable.difference),
            Integer.valueOf(R.drawable.dilation),
            Integer.valueOf(R.drawable.dissolve),
            Integer.valueOf(R.drawable.emboss),
            Integer.valueOf(R.drawable.exclusion),
            Integer.valueOf(R.drawable.exposure),
            Integer.valueOf(R.drawable.falsecolor),
            Integer.valueOf(R.drawable.gamma),
            Integer.valueOf(R.drawable.gausian_blur),
            Integer.valueOf(R.drawable.glassspehere),
            Integer.valueOf(R.drawable.greyscale),
            Integer.valueOf(R.drawable.halftone),
            Integer.valueOf(R.drawable.haze),
            Integer.valueOf(R.drawable.highlight),
            Integer.valueOf(R.drawable.jueblend),
            Integer.valueOf(R.drawable.hue),
            Integer.valueOf(R.drawable.kuwahara),
            Integer.valueOf(R.drawable.laplacian),
            Integer.valueOf(R.drawable.levels),
            Integer.valueOf(R.drawable.luminance),
            Integer.valueOf(R.drawable.luminance_bw),
            Integer.valueOf(R.drawable.monochrome),
            Integer.valueOf(R.drawable.suppression),
            Integer.valueOf(R.drawable.opacity),
            Integer.valueOf(R.drawable.overlayblend),
            Integer.valueOf(R.drawable.pixelation),
            Integer.valueOf(R.drawable.posterize),
            Integer.valueOf(R.drawable.rgb_dilation),
            Integer.valueOf(R.drawable.rgb),
            Integer.valueOf(R.drawable.saturationblend),
            Integer.valueOf(R.drawable.saturation),
            Integer.valueOf(R.drawable.screenblend),
            Integer.valueOf(R.drawable.sepia_tone),
            Integer.valueOf(R.drawable.sharpen),
            Integer.valueOf(R.drawable.sketch),
            Integer.valueOf(R.drawable.smoothtoon),
            Integer.valueOf(R.drawable.sobel_edge),
            Integer.valueOf(R.drawable.sobel_threshold),
            Integer.valueOf(R.drawable.softlight),
            Integer.valueOf(R.drawable.solarize),
            Integer.valueOf(R.drawable.sphere),
            Integer.valueOf(R.drawable.subtract),
            Integer.valueOf(R.drawable.sobel_threshold),
            Integer.valueOf(R.drawable.threshold_edge),
            Integer.valueOf(R.drawable.tone_curve),
            Integer.valueOf(R.drawable.toon),
            Integer.valueOf(R.drawable.weakpixel_1),
            Integer.valueOf(R.drawable.vignette),
            Integer.valueOf(R.drawable.weakpixel),
            Integer.valueOf(R.drawable.white_balance),
            Integer.valueOf(R.drawable.zoomblur),
            Integer.valueOf(R.drawable.sobel_edge)};

    /**
     * 66 display names: index 0, None, pairs with the plain GPUImageFilter, and each later name
     * shares its index with its icon and filter, for example index 56, Swirl, with
     * GPUImageSwirlFilter.
     */
    public static final String[] filterNames = {
            "None",
            "AlphaBlend",
            "BilateralBlur",
            "BoxBlur",
            "Brightness",
            "BulgeDistortion",
            "CGAColorSpace",
            "ColorBalance",
            "ColorBlend",
            "ColorDodge",
            "ColorInvert",
            "ColorMatrix",
            "Contrast",
            "Crosshatch",
            "Difference",
            "Dilation",
            "Dissolve",
            "Emboss",
            "Exclusion",
            "Exposure",
            "FalseColor",
            "Gamma",
            "GaussianBlur",
            "GlassSphere",
            "Grayscale",
            "Halftone",
            "Haze",
            "Highlight",
            "HueBlend",
            "Hue",
            "Kuwahara",
            "Laplacian",
            "Levels",
            "Luminance",
            "LuminanceBw",
            "Monochrome",
            "Suppression",
            "Opacity",
            "OverlayBlend",
            "Pixelation",
            "Posterize",
            "RGBDilation",
            "RGB",
            "SaturationBlend",
            "Saturation",
            "ScreenBlend",
            "SepiaTone",
            "Sharpen",
            "Sketch",
            "SmoothToon",
            "SobelEdge",
            "SobelThreshold",
            "SoftLight",
            "Solarize",
            "Sphere",
            "Subtract",
            "Swirl",
            "ThresholdEdge",
            "ToneCurve",
            "Toon",
            "Vibrance",
            "Vignette",
            "WeakPixel",
            "WhiteBalance",
            "ZoomBlur",
            "EdgeDetection"
    };

    static {
        emptyStrings = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

        // Built locally and stored in maskIcons by the assignment run at the end of this block.
        Integer[] numArr = new Integer[]{
                Integer.valueOf(R.drawable.ic_none),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask),
                Integer.valueOf(R.drawable.mask)};

        // One filter per entry of filterNames / filterIcons
        GPUImageFilter[] filters = new GPUImageFilter[]{
                new GPUImageFilter(),
                new GPUImageAlphaBlendFilter(),
                new GPUImageBilateralBlurFilter(),
                new GPUImageBoxBlurFilter(),
                new GPUImageBrightnessFilter(),
                new GPUImageBulgeDistortionFilter(),
                new GPUImageCGAColorspaceFilter(),
                new GPUImageColorBalanceFilter(),
                new GPUImageColorBlendFilter(),
                new GPUImageColorDodgeBlendFilter(),
                new GPUImageColorInvertFilter(),
                new GPUImageColorMatrixFilter(),
                new GPUImageContrastFilter(),
                new GPUImageCrosshatchFilter(),
                new GPUImageDifferenceBlendFilter(),
                new GPUImageDilationFilter(),
                new GPUImageDissolveBlendFilter(),
                new GPUImageEmbossFilter(),
                new GPUImageExclusionBlendFilter(),
                new GPUImageExposureFilter(),
                new GPUImageFalseColorFilter(),
                new GPUImageGammaFilter(),
                new GPUImageGaussianBlurFilter(),
                new GPUImageGlassSphereFilter(),
                new GPUImageGrayscaleFilter(),
                new GPUImageHalftoneFilter(),
                new GPUImageHazeFilter(),
                new GPUImageHighlightShadowFilter(),
                new GPUImageHueBlendFilter(),
                new GPUImageHueFilter(),
                new GPUImageKuwaharaFilter(),
                new GPUImageLaplacianFilter(),
                new GPUImageLevelsFilter(),
                new GPUImageLuminanceFilter(),
                new GPUImageLuminanceThresholdFilter(),
                new GPUImageMonochromeFilter(),
                new GPUImageNonMaximumSuppressionFilter(),
                new GPUImageOpacityFilter(),
                new GPUImageOverlayBlendFilter(),
                new GPUImagePixelationFilter(),
                new GPUImagePosterizeFilter(),
                new GPUImageRGBDilationFilter(),
                new GPUImageRGBFilter(),
                new GPUImageSaturationBlendFilter(),
                new GPUImageSaturationFilter(),
                new GPUImageScreenBlendFilter(),
                new GPUImageSepiaToneFilter(),
                new GPUImageSharpenFilter(),
                new GPUImageSketchFilter(),
                new GPUImageSmoothToonFilter(),
                new GPUImageSobelEdgeDetectionFilter(),
                new GPUImageSobelThresholdFilter(),
                new GPUImageSoftLightBlendFilter(),
                new GPUImageSolarizeFilter(),
                new GPUImageSphereRefractionFilter(),
                new GPUImageSubtractBlendFilter(),
                new GPUImageSwirlFilter(),
                new GPUImageThresholdEdgeDetectionFilter(),
                new GPUImageToneCurveFilter(),
                new GPUImageToonFilter(),
                new GPUImageVibranceFilter(),
                new GPUImageVignetteFilter(),
                new GPUImageWeakPixelInclusionFilter(),
                new GPUImageWhiteBalanceFilter(),
                new GPUImageZoomBlurFilter(),
                new GPUImageDirectionalSobelEdgeDetectionFilter()
        };

        // Arrays.asList gives a fixed-size view, so it is copied into a new ArrayList to allow
        // later adds and removes on tabTitles.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("Beauty Camera", "Filters", "Effects", "Shaders"));

        String[] tools = new String[]{
                "Crop & Rotate",
                "Vignette",
                "Blur",
                "Remove bg",
                "Stickers",
                "Text"};
        // The int resource constants here are autoboxed to Integer, as in every other icon array
        // in this block.
        Integer[] toolIcons = new Integer[]{
                R.drawable.ic_crop,
                R.drawable.ic_vignate_black_border_edges,
                R.drawable.ic_blur,
                R.drawable.ic_bg_remover,
                R.drawable.ic_stickers,
                R.drawable.ic_text};

        String[] adjustParams = new String[]{
                "HDR",
                "Brightness",
                "Contrast",
                "Saturation",
                "Exposure",
                "Highlights",
                "Shadow",
                "Sharpen"};
        Integer[] adjustParamIcons = new Integer[]{
                R.drawable.ic_hdr,
                R.drawable.ic_brightness,
                R.drawable.ic_contrast,
                R.drawable.ic_saturation,
                R.drawable.ic_exposure,
                R.drawable.ic_highlights,
                R.drawable.ic_shadow,
                R.drawable.ic_sharpen};

        String[] effects = new String[]{
                "Filters",
                "Face Effects",
                "Smooth",
                "Lipstick",
                "Oil free"};
        Integer[] effectParamIcons = new Integer[]{
                R.drawable.ic_filter,
                R.drawable.ic_effects,
                R.drawable.ic_smooth,
                R.drawable.ic_lipstick,
                R.drawable.ic_oil_free};

        String[] bodyParams = new String[]{
                "Waist",
                "Height",
                "Hips",
                "Enhance",
                "Refine"};
        Integer[] bodyParamIcons = new Integer[]{
                R.drawable.ic_waist,
                R.drawable.ic_height,
                R.drawable.ic_hips,
                R.drawable.ic_enhance,
                R.drawable.ic_refine};

        String[] skinParams = new String[]{
                "Face Effects",
                "Smooth",
                "Tone",
                "Refine",
                "Lipstick",
                "Oil free",
                "Contrast"};
        Integer[] skinParamIcons = new Integer[]{
                R.drawable.ic_effects,
                R.drawable.ic_smooth,
                R.drawable.ic_skin_tone,
                R.drawable.ic_refine,
                R.drawable.ic_lipstick,
                R.drawable.ic_oil_free,
                R.drawable.ic_contrast};

        String[] shapeParams = new String[]{
                "Circle",
                "Square",
                "Heart",
                "Cut",
                "Rectangle"};
        Integer[] shapeParamIcons = new Integer[]{
                R.drawable.ic_circle,
                R.drawable.ic_square,
                R.drawable.ic_heart,
                R.drawable.ic_cut,
                R.drawable.ic_rectangle};

        String[] stickerTitles = new String[]{
                "S1",
                "S2",
                "S3",
                "S4",
                "S5",
                "S6",
                "S7",
                "S8",
                "S9",
                "S10",
                "S11",
                "S12"};
        Integer[] stickerDrawables = new Integer[]{
                R.drawable.sticker1,
                R.drawable.sticker2,
                R.drawable.sticker3,
                R.drawable.sticker4,
                R.drawable.sticker5,
                R.drawable.sticker6,
                R.drawable.sticker7,
                R.drawable.sticker8,
                R.drawable.sticker9,
                R.drawable.sticker10,
                R.drawable.sticker11,
                R.drawable.sticker12};

        // This local shadows the static filterNames field for the rest of the block; its 15
        // entries go to colorFilterNames, and the 66-entry field stays as declared.
        String[] filterNames = new String[]{
                "None",
                "Auto",
                "Beauty",
                "Pink Shade",
                "Soft",
                "WhiteNess",
                "Cool",
                "Gray",
                "Pure",
                "Red Shade",
                "Mono",
                "Clear",
                "Sunset",
                "Dreamy",
                "Sweet"};
        Integer[] colorFilterDrawables = new Integer[]{
                R.drawable.no_color_applied,
                R.drawable.auto,
                R.drawable.beauty,
                R.drawable.pink_shadow,
                R.drawable.soft,
                R.drawable.whitness,
                R.drawable.cool,
                R.drawable.grey,
                R.drawable.pure,
                R.drawable.red_shade,
                R.drawable.mono,
                R.drawable.clear,
                R.drawable.sunset,
                R.drawable.dreamy,
                R.drawable.sweet
        };

        // Each static final field here must be assigned exactly once, or the class does not
        // compile, so a new table needs its own line in this run.
        maskIcons = numArr;
        filterEffects = filters;
        tabTitles = titles;
        editToolTitles = tools;
        editToolIcons = toolIcons;
        adjustTitles = adjustParams;
        adjustIcons = adjustParamIcons;
        effectTitles = effects;
        effectIcons = effectParamIcons;
        bodyTitles = bodyParams;
        bodyIcons = bodyParamIcons;
        skinTitles = skinParams;
        skinIcons = skinParamIcons;
        shapeTitles = shapeParams;
        shapeIcons = shapeParamIcons;
        stickerNames = stickerTitles;
        stickerIcons = stickerDrawables;
        colorFilterNames = filterNames;
        colorFilterIcons = colorFilterDrawables;
    }

    /**
     * Declared after the first static block and filled by the second, with one name per constant
     * of the Filters enum.
     */
    public static final String[] filterEnumNames;
    static {
        // values() returns the constants in declaration order, so filterEnumNames[i] is the name
        // of Filters.values()[i].
        Filters[] filters = Filters.values();
        // Presized to the constant count, so the list never grows while names are added.
        ArrayList<String> enumNames = new ArrayList<>(filters.length);

        for (Filters filter : filters) {
            // name() yields the constant's identifier exactly as declared, not a display label.
            enumNames.add(filter.name());
        }
        // Passing a zero-length array makes toArray allocate a new String array of the exact size.
        filterEnumNames = enumNames.toArray(new String[0]);

        new ArrayList<>(Arrays.asList("Photo Edit", "Beautify", "Contrast", "Frames", "Templates", "Brightness"));
    }
}
