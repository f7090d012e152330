package ui.screens;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import intropages.ZensaToViews;
import intropages.FourthIntroFragment;
import intropages.SecondIntroFragment;
import intropages.ThirdIntroFragment;

import java.util.ArrayList;

public final class IntroPagerAdapter extends FragmentStateAdapter {

    /**
     * All four intro pages are created up front. Positions 0 to 3 match the pages that
     * ClickDispatcher case 0 steps through.
     */
    public final ArrayList<Fragment> fragments;


    public IntroPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        ArrayList<Fragment> arrayList = new ArrayList<>();
        arrayList.add(new ZensaToViews());
        arrayList.add(new SecondIntroFragment());
        arrayList.add(new ThirdIntroFragment());
        arrayList.add(new FourthIntroFragment());
        this.fragments = arrayList;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the same fragment instance every time. A position outside 0 to 3 throws
        // IndexOutOfBoundsException.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        // This fixed count must match the number of fragments added in the constructor.
        return 4;
    }
}
