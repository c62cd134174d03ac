/*
 * Main screen of the battle calculator. Two tabs backed by PlayerPagerAdapter hold each player's
 * Fleet, and the floating battle button runs repeated random battles between those fleets on a
 * background thread, then opens SimulationResultActivity with both fleets and the trial count.
 * Menu items set which player defends and whether one battle or 100 are run, and both flags live
 * in fields that the simulation reads when it starts. Each trial fires missiles first, then
 * repeats rounds of ordinary weapons until a fleet has no ships, and records the winner's wins and
 * cost of victory. onResume zeroes those tallies, the first launch shows onboarding, and tapping
 * outside a text field hides the keyboard.
 */
package evrito.mosch.com.eclipsecalculator.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ship.Attack;
import evrito.mosch.com.eclipsecalculator.ship.BattleOrder;
import evrito.mosch.com.eclipsecalculator.ship.Fleet;
import evrito.mosch.com.eclipsecalculator.ship.Ship;
import evrito.mosch.com.eclipsecalculator.ship.Weapon;
import evrito.mosch.com.eclipsecalculator.ui.PlayerPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main activity for the app.
 */
public class MainActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private ProgressBar progressBar;
    private PlayerPagerAdapter adapter;
    /**
     * Read on the worker thread when a simulation starts. True makes Player 1 (index 0) the
     * defender, and the set_defender dialog changes it.
     */
    private boolean firstPlayerDefends = true;
    /**
     * When true a battle runs 1 trial instead of 100. The single_battle menu item toggles it.
     */
    private boolean singleBattle = false;
    /**
     * Name of the SharedPreferences file that holds the first_run flag, which decides whether
     * onboarding opens.
     */
    private String prefsName = "shared_prefs";

    private void showOnboarding() {
        startActivity(new Intent(this, Onboarding.class));
    }

    /**
     * Hides the soft keyboard when a press starts outside the focused EditText. The event is
     * passed to super on every path, so the tap still reaches the view under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are relative to the screen, as the global visible rect is, so
                // the test holds wherever the field sits in the layout.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        // Init tabs and pager:
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Player 1"));
        tabLayout.addTab(tabLayout.newTab().setText("Player 2"));
        tabLayout.setTabTextColors(Color.parseColor("#96999E"), Color.parseColor("#FFFFFF"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new PlayerPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        // Pager swipes update the selected tab here, and the tab listener below moves the pager
        // when a tab is tapped, which keeps the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(final TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public final void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public final void onTabReselected(final TabLayout.Tab tab) {
            }
        });
        // 'Battle' button setup:
        final FloatingActionButton go = (FloatingActionButton) findViewById(R.id.battle);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Index 0 and 1 are the Player 1 and Player 2 tabs added above.
                final Fleet first = adapter.getPlayer(0), second = adapter.getPlayer(1);
                if (first.hasShips() && second.hasShips()) {
                    // Run the simulation:
                    progressBar.setVisibility(View.VISIBLE);
                    // 100 trials by default; the single_battle menu option cuts this to one.
                    final int trials = !singleBattle ? 100 : 1;
                    // Runs the simulation off the UI thread. The fleets captured here are the same
                    // objects the tabs hold, and their tallies are changed in place.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            Fleet firstFleet = first;
                            Fleet secondFleet = second;
                            int trialCount = trials;
                            // Read when the task runs rather than at click time.
                            boolean firstDefendsCheckbox = firstPlayerDefends;
                            firstFleet.assignFleet(secondFleet);
                            secondFleet.assignFleet(firstFleet);
                            // The defending fleet gets setDefender(1) and its opponent gets 0.
                            if (firstDefendsCheckbox) {
                                firstFleet.setDefender(1);
                                secondFleet.setDefender(0);
                            } else {
                                firstFleet.setDefender(0);
                                secondFleet.setDefender(1);
                            }
                            // Each pass is one full battle. The fleets are revived at its end so
                            // that the next pass starts with the same ships.
                            for (int i = 0; i < trialCount; ++i) {
                                // Missile phase: each ship, in the order BattleOrder gives, fires
                                // its missiles once before normal combat.
                                for (final Ship ship : BattleOrder.orderedShips(firstFleet, secondFleet)) {
                                    boolean hasMissiles = false;
                                    if (ship.weapons != null) {
                                        for (final Weapon weapon : ship.weapons) {
                                            if (weapon.isMissile) {
                                                hasMissiles = true;
                                            }
                                        }
                                    }
                                    // Ships without a missile weapon take no part in this phase,
                                    // not even with a null roll.
                                    if (!hasMissiles) {
                                        continue;
                                    }
                                    final Fleet fleet = ship.owner;
                                    // Roll only the missiles of a powered ship:
                                    ArrayList<Attack> rolledDice;
                                    if (ship.hasPower() && ship.weapons != null) {
                                        rolledDice = new ArrayList<>();
                                        for (final Weapon weapon : ship.weapons) {
                                            if (weapon.isMissile) {
                                                rolledDice.addAll(Arrays.asList(weapon.rollDice(ship.targeting)));
                                            }
                                        }
                                    } else {
                                        // An unpowered ship that carries missiles still reaches
                                        // simulateBattle, with null in place of its rolls.
                                        rolledDice = null;
                                    }
                                    ship.applyBonus(fleet.simulateBattle(rolledDice, ship.sortKey, ship.killPriority));
                                }
                                // Non-predetermined phases:
                                ArrayList<Ship> ordered = BattleOrder.orderedShips(firstFleet, secondFleet);
                                // True only when both fleets still have ships and neither has
                                // unfinished ships. In that case the round loop is skipped and the
                                // trial counts no winner. It is not recomputed inside the loop.
                                boolean noneLeft = !firstFleet.hasUnfinishedShips()
                                        && !secondFleet.hasUnfinishedShips()
                                        && firstFleet.hasShips() && secondFleet.hasShips();
                                // Each round, every ship fires its non-missile weapons through
                                // rollWeapons. The order is rebuilt after each round because ships
                                // may have been removed or changed.
                                while (!noneLeft && firstFleet.hasShips() && secondFleet.hasShips()) {
                                    for (final Ship ship : ordered) {
                                        ship.applyBonus(ship.owner.simulateBattle(ship.rollWeapons(), ship.sortKey, ship.killPriority));
                                    }
                                    ordered = BattleOrder.orderedShips(firstFleet, secondFleet);
                                }
                                // Update statistical results and reset reinforcements:
                                if (!noneLeft) {
                                    // The loop only ends here when a fleet has run out of ships,
                                    // so the fleet that still has ships wins. For example, if the
                                    // first fleet is empty, the second fleet gets the win.
                                    final Fleet winningFleet = firstFleet.hasShips() ? firstFleet : secondFleet;
                                    winningFleet.wins += 1;
                                    // costOfVictory grows by the cost of the winner's lost ships.
                                    winningFleet.costOfVictory += winningFleet.costOf(winningFleet.reinforcements);
                                }
                                // Restores the reinforcements lost in this trial so the next trial
                                // starts from the same fleets. This runs even for a trial with no
                                // winner.
                                firstFleet.reviveReinforcements();
                                secondFleet.reviveReinforcements();
                            }
                            ArrayList<Fleet> result = new ArrayList<>();
                            result.add(firstFleet);
                            result.add(secondFleet);
                            // The progress bar is a view, so it is hidden on the UI thread rather
                            // than from this worker.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            Intent resultActivity = new Intent(MainActivity.this, SimulationResultActivity.class);
                            resultActivity.putParcelableArrayListExtra("players", result);
                            // The result screen gets the trial count, for example 100, together
                            // with fleets whose wins and costs are totals over all trials.
                            resultActivity.putExtra("trials", trials);
                            startActivity(resultActivity);
                        }
                    });
                } else {
                    Toast.makeText(MainActivity.this, R.string.both_players_need_ships, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Fire up onboarding
        SharedPreferences prefs = getSharedPreferences(this.prefsName, MODE_PRIVATE);
        // The flag defaults to true when it is absent and is cleared before onboarding opens, so
        // this path runs on the first launch only. The help menu item can still open onboarding
        // later.
        if (prefs.getBoolean("first_run", true)) {
            prefs.edit().putBoolean("first_run", false).apply();
            showOnboarding();
        }
    }

    // Inflate the menu; this adds items to the action bar if it is present:
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    // Handle action bar item clicks here.
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.set_defender: {
                // Index 0 preselects Player 1 when Player 1 defends; index 1 preselects Player 2.
                int selectedItem = 0;
                if (!firstPlayerDefends) {
                    selectedItem = 1;
                }
                // Cancelable single-choice dialog listing the players, with the defender preselected:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.set_defender);
                builder.setCancelable(true);
                builder.setSingleChoiceItems(R.array.players, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Picking the first entry makes Player 1 the defender and any other entry
                        // makes Player 2 the defender. Cancelling keeps the current choice.
                        firstPlayerDefends = which == 0;
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                break;
            }
            case R.id.help:
                showOnboarding();
                break;
            case R.id.single_battle:
                // Toggles the check mark and the flag together, so the menu shows the mode the
                // next battle will use.
                if (item.isChecked()) {
                    item.setChecked(false);
                    singleBattle = false;
                } else {
                    item.setChecked(true);
                    singleBattle = true;
                }
                // Returns at once, while the other handled items fall through to the shared return
                // true below.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Clears wins, costOfVictory and every ship bonus, so results from the previous run do not
     * carry into the next one.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the activity comes to the front, for example after the result screen, so
        // the next simulation does not add to old totals.
        for (final AddTeamFragment fragment : adapter.fragments) {
            final Fleet team = fragment.team;
            team.wins = team.costOfVictory = 0;
            for (final Ship ship : team.ships) {
                ship.hitCount = ship.rollTotal = ship.trials =
                        ship.criticalHits = ship.damage = ship.losses = 0;
            }
        }
    }
}
