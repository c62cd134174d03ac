package evrito.mosch.com.eclipsecalculator.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import evrito.mosch.com.eclipsecalculator.activities.AddTeamFragment;
import evrito.mosch.com.eclipsecalculator.ship.Fleet;

import java.util.ArrayList;

/**
 * Pager with exactly two pages, one team-entry fragment per player.
 */
public final class PlayerPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<AddTeamFragment> fragments = new ArrayList();

    public PlayerPagerAdapter(FragmentManager paramI) {
        super(paramI);
    }

    @Override
    public final Fragment getItem(int paramInt) {
        Fragment localD = new AddTeamFragment();
        localD.setRetainInstance(true);
        Bundle localBundle = new Bundle();
        // The key "Player " has a trailing space. The value is 1-based, so position 0 gives
        // "Player 1".
        localBundle.putString("Player ", "Player " + Integer.toString(paramInt + 1));
        localD.setArguments(localBundle);
        fragments.add((AddTeamFragment) localD);
        return localD;
    }

    /**
     * After a recreation the pager restores its fragments without calling getItem, and the current
     * page comes first, so each fragment is recorded here at its page's place in the list.
     */
    @Override
    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        Object localObject = super.instantiateItem(paramViewGroup, paramInt);
        if (!fragments.contains(localObject)) {
            fragments.add(Math.min(paramInt, fragments.size()), (AddTeamFragment) localObject);
        }
        return localObject;
    }

    @Override
    public final CharSequence getPageTitle(int paramInt) {
        return "Player " + (paramInt + 1);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    public final Fleet getPlayer(int paramInt) {
        return fragments.get(paramInt).buildTeam();
    }
}
