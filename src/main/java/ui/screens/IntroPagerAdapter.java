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
     * One intro page of each kind, in page order. Positions 0 to 3 match the pages that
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
        // A new instance of the page's kind each time, since the pager may recreate a page it
        // dropped. A position outside 0 to 3 throws IndexOutOfBoundsException.
        try {
            return this.fragments.get(position).getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getItemCount() {
        // This fixed count must match the number of fragments added in the constructor.
        return 4;
    }
}
