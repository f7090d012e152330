/*
 * Gives typed access to the views of two layouts through one set of fields: the shimmer
 * placeholder of a native ad, found by bind, and the My Work screen, built by inflate. bind checks
 * the required child ids one at a time and fails on the first one that is missing. inflate stores
 * whatever findViewById returns, null included. The seven-argument constructor puts the My Work
 * views into the ad-named fields, so the field names say nothing about that screen.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.telriro.ads.PhShimmerBannerAdView;

import util.ViewBindingUtils;

public final class AdLayoutBinding {
    public final ConstraintLayout root;
    public final View adBody;
    public final View adAppIcon;
    public final View adHeadline;
    public final View adMedia;
    public final View adView;
    public final TextView adsLabel;
    /** The back button of the banner layout (My Work); null in the other shapes. */
    public final ImageButton backButton;

    /**
     * Stores the views as given. Here adMedia and adView must be view groups, so bind, whose sixth
     * argument is a TextView, resolves to the other eight-argument constructor.
     */
    public AdLayoutBinding(ConstraintLayout root, View adBody, View adAppIcon, View adHeadline,
                            ViewGroup adMedia, ViewGroup adView, TextView adsLabel, int i) {
        this.root = root;
        this.adBody = adBody;
        this.adAppIcon = adAppIcon;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adView = adView;
        this.adsLabel = adsLabel;
        this.backButton = null;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup sets id before it searches, so id names the view that was missing. For example,
     * a layout without ad_headline fails after ad_app_icon and ad_body were found, and the message
     * names ad_headline.
     */
    public static AdLayoutBinding bind(View view) {
        int id = R.id.ad_app_icon;
        ShimmerFrameLayout adAppIcon = ViewBindingUtils.findChildViewById(id, view);
        if (adAppIcon != null) {
            id = R.id.ad_body;
            ShimmerFrameLayout adBody = ViewBindingUtils.findChildViewById(id, view);
            if (adBody != null) {
                id = R.id.ad_headline;
                ShimmerFrameLayout adHeadline = ViewBindingUtils.findChildViewById(id, view);
                if (adHeadline != null) {
                    id = R.id.ad_media;
                    ShimmerFrameLayout adMedia = ViewBindingUtils.findChildViewById(id, view);
                    if (adMedia != null) {
                        id = R.id.ads;
                        TextView adsLabel = ViewBindingUtils.findChildViewById(id, view);
                        if (adsLabel != null) {
                            id = R.id.shimmerFrameLayout;
                            ShimmerFrameLayout adView = ViewBindingUtils.findChildViewById(id, view);
                            if (adView != null) {
                                // The root must be a ConstraintLayout. Otherwise this cast throws
                                // ClassCastException even though all six children were found.
                                ConstraintLayout root = (ConstraintLayout) view;
                                return new AdLayoutBinding(root, adBody, adAppIcon, adHeadline, adMedia, adsLabel, adView, 5);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the exception carries the resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public AdLayoutBinding(ConstraintLayout root, View adBody, ViewGroup adAppIcon, View adHeadline,
                            View adMedia, TextView adsLabel, View adView, int i) {
        this.root = root;
        this.adBody = adBody;
        this.adAppIcon = adAppIcon;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adsLabel = adsLabel;
        this.adView = adView;
        this.backButton = null;
    }

    /**
     * In the My Work layout, adAppIcon holds the banner, adMedia its frame, adBody the back
     * button, adView the grid, adsLabel the empty label and adHeadline the title.
     */
    public AdLayoutBinding(ConstraintLayout root, PhShimmerBannerAdView adAppIcon, FrameLayout adMedia,
                            ImageButton adBody, RecyclerView adView, TextView adsLabel, TextView adHeadline) {
        this.root = root;
        this.adAppIcon = adAppIcon;
        this.adMedia = adMedia;
        this.adBody = adBody;
        this.adView = adView;
        this.adsLabel = adsLabel;
        this.adHeadline = adHeadline;
        // The same ImageButton fills both adBody and backButton, so either field reaches the back
        // button.
        this.backButton = adBody;
    }

    /** My Work's screen: banner, back button, the grid and its empty label, the title. */
    public static AdLayoutBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the caller must set the
        // returned root as content or add it to a container.
        View view = inflater.inflate(R.layout.activity_my_work, null, false);
        return new AdLayoutBinding((ConstraintLayout) view, view.findViewById(R.id.banner), view.findViewById(R.id.bannerFrame),
                view.findViewById(R.id.backButton), view.findViewById(R.id.recyclerView), view.findViewById(R.id.tvEmpty),
                view.findViewById(R.id.textTitle));
    }
}
