/*
 * Backs a two-page pager with one team-entry fragment per player and keeps those fragments in a
 * list, so a fleet can be built for either page. A fragment is recorded when getItem creates it
 * and when instantiateItem restores it. getPlayer reads that list by page position, so it needs
 * that page's fragment to exist already.
 */
package evrito.mosch.com.eclipsecalculator.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import evrito.mosch.com.eclipsecalculator.activities.AddTeamFragment;
import evrito.mosch.com.eclipsecalculator.ship.Fleet;

import java.util.ArrayList;

public final class PlayerPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<AddTeamFragment> fragments = new ArrayList<>();

    public PlayerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int position) {
        AddTeamFragment fragment = new AddTeamFragment();
        fragment.setRetainInstance(true);
        Bundle arguments = new Bundle();
        // The key carries a trailing space, so any reader must use that exact key. The value is
        // one-based: position 0 gives "Player 1".
        arguments.putString("Player ", "Player " + Integer.toString(position + 1));
        fragment.setArguments(arguments);
        fragments.add(fragment);
        return fragment;
    }

    /**
     * After a recreation the pager restores its fragments without calling getItem, and the current
     * page comes first, so each fragment is recorded here at its page's place in the list.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (!fragments.contains(item)) {
            fragments.add(Math.min(position, fragments.size()), (AddTeamFragment) item);
        }
        return item;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return "Player " + (position + 1);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    public final Fleet getPlayer(int position) {
        // The fleet is built fresh from the fragment's current input on each call.
        return fragments.get(position).buildTeam();
    }
}
