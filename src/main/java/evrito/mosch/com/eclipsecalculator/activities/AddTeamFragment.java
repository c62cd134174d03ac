/*
 * Builds one combatant fleet from user input: a faction spinner, add buttons for each ship class,
 * a list of ship designs, a targeting spinner and a kill-priority checkbox. Interceptors,
 * cruisers, dreadnoughts and starbases are designed in ShipDesignActivity, started with request
 * code 1, and the result comes back through onActivityResult. Ancients and GCDS are created
 * directly here. Every change updates two structures together, the Fleet in team and the ShipGroup
 * list that backs the adapter, and then notifies the adapter. onViewCreated creates that state, so
 * it must run before any handler, and buildTeam writes the final settings into the fleet.
 */
package evrito.mosch.com.eclipsecalculator.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ship.Fleet;
import evrito.mosch.com.eclipsecalculator.ship.Fleet.Race;
import evrito.mosch.com.eclipsecalculator.ship.Ship;
import evrito.mosch.com.eclipsecalculator.ship.ShipGroup;
import evrito.mosch.com.eclipsecalculator.ui.DesignTypeComparator;
import evrito.mosch.com.eclipsecalculator.ui.ShipDesignAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * This class provides the user interface to add a team.
 */
public class AddTeamFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	private Spinner targetMethodSpinner;
	private Spinner factionSpinner;
	private TextView teamNameView;
	private ListView shipList;
	/**
	 * Default name, used as the fleet name when the team-name field is left empty.
	 */
	private String playerName;
	/**
	 * The fleet being assembled; its ships and shipTypes are kept in step with the ships list
	 * below.
	 */
	public Fleet team;
	/**
	 * One entry per ship class currently in the fleet, holding the component names, a sample ship
	 * and a count; it backs shipAdapter.
	 */
	private ArrayList<ShipGroup> ships;
	private ShipDesignAdapter shipAdapter;
	/**
	 * Normally true; it is set to false only just before the spinner selection is restored in
	 * code, so that the callback which follows is ignored once.
	 */
	private boolean skipFactionEvent = true;
	private CheckBox killPriorityBox;
	/**
	 * Faction used for new designs; it is updated as soon as the spinner changes and put back if
	 * the user cancels the change.
	 */
	private Race faction;
	/**
	 * Spinner label of the accepted faction, used to find the spinner position again after a
	 * cancelled change.
	 */
	private String factionName;

	/**
	 * This method inflates the layout of this fragment and reads the default player name from the arguments.
	 */
	@Override
	public final View onCreateView(LayoutInflater theInflater, ViewGroup theContainer, Bundle theInstanceState) {

		final View view = theInflater.inflate(R.layout.fragment_add_team, theContainer, false);
		// The key includes a trailing space and must match the one used by whoever builds the
		// arguments.
		playerName = (String) getArguments().get("Player ");
		return view;
	}

	/**
	 * This method receives the user-defined design for a particular ship class from {@code ShipDesignActivity}.
	 * The method adds or updates an entry in the {@code ShipGroup} ArrayList to store the
	 * creation arguments for the {@code ShipGroup} objects.
	 */
	@Override
	public final void onActivityResult(int theRequestCode, int theResultCode, Intent theData) {
		super.onActivityResult(theRequestCode, theResultCode, theData);
		// Request code 1 is the one both designer launches use, so only designer results are
		// handled here.
		if (theRequestCode == 1) {
			if (theResultCode == Activity.RESULT_OK) {
				final ArrayList<Ship> theShips = theData.getParcelableArrayListExtra("ships");
				final ArrayList<String> aComponentList = theData.getStringArrayListExtra("components");
				// All returned ships share one design, so the first one gives the class for the
				// whole batch.
				final Ship.ShipType type = theShips.get(0).type;
				// A standard design is being added, so the ancient and GCDS buttons stay hidden.
				setAncientGcdsVisibility(View.GONE);
				// Any existing group of this class is replaced, both in the fleet and in the list,
				// so editing a design with 3 cruisers and returning 2 leaves exactly 2.
				team.removeType(type); //Remove ship type from team.
				final Iterator<ShipGroup> iter = ships.iterator();
				while (iter.hasNext()) {
					ShipGroup group = iter.next();
					if (group.ship.type == type) {
						iter.remove(); //Remove entry with that ship type from data structure of team.
					}
				}
				// Each class may have only one design, so its add button is hidden until that
				// group is removed.
				setAddButtonVisibility(type, View.GONE); //Ship type now added to fleet.
				team.addShips(theShips);
				ships.add(new ShipGroup(aComponentList, theShips.get(0), theShips.size()));
				// Sorting keeps the list in the order defined by DesignTypeComparator, whatever
				// order designs were added in.
				Collections.sort(ships, new DesignTypeComparator());
				shipAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * This method sets up the fragment with an adapter to list the ships.
	 * In addition, all other widgets of the user interface that are provided by the
	 * fragment are set up, e.g., in order to intercept details of user interaction with
	 * the user interface.
	 */
	@Override
	public final void onViewCreated(View theView, Bundle theInstanceState) {

		super.onViewCreated(theView, theInstanceState);
		teamNameView = (TextView) theView.findViewById(R.id.team_name);
		final Button interceptor = (Button) theView.findViewById(R.id.add_interceptor);
		interceptor.setOnClickListener(this);
		final Button cruiser = (Button) theView.findViewById(R.id.add_cruiser);
		cruiser.setOnClickListener(this);
		final Button dreadnought = (Button) theView.findViewById(R.id.add_dreadnought);
		dreadnought.setOnClickListener(this);
		final Button base = (Button) theView.findViewById(R.id.add_starbase);
		base.setOnClickListener(this);
		final Button ancients = (Button) theView.findViewById(R.id.add_ancients);
		ancients.setOnClickListener(this);
		final Button gcds = (Button) theView.findViewById(R.id.add_gcds);
		gcds.setOnClickListener(this);
		targetMethodSpinner = (Spinner) theView.findViewById(R.id.target_method);
		factionSpinner = (Spinner) theView.findViewById(R.id.faction);
		factionSpinner.setOnItemSelectedListener(this);
		killPriorityBox = (CheckBox) theView.findViewById(R.id.kill_priority);
		// The fleet, list and adapter are created here, so the click and selection handlers depend
		// on this method having run first.
		team = new Fleet(playerName);
		ships = new ArrayList<ShipGroup>();
		shipAdapter = new ShipDesignAdapter(getContext(), ships);
		shipList = (ListView) theView.findViewById(R.id.ships);
		shipList.setAdapter(shipAdapter);
		shipList.setOnItemClickListener(this);
		// The fragment itself supplies the context menu, through onCreateContextMenu.
		shipList.setOnCreateContextMenuListener(this);
		// Ancients and GCDS are hidden until the NPC faction is chosen.
		setAncientGcdsVisibility(View.GONE);
	}

	/**
	 * This method handles the context menu of the list of ship designs. It identifies the ship design
	 * that corresponds to the long-selection and, based on the selected context menu item, changes the
	 * quantity of that design or removes it from the list of ships.
	 */
	@Override
	public final boolean onContextItemSelected(MenuItem theItem) {

		// The context-menu callback can reach every fragment in the activity; returning false when
		// this one is not visible lets another fragment handle it.
		if (getUserVisibleHint()) {
			final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) theItem.getMenuInfo();
			final ShipGroup group = (ShipGroup) shipList.getItemAtPosition(info.position);
			final ArrayList<String> list = group.names;
			final Ship.ShipType type = group.ship.type;
			switch (theItem.getItemId()) {
				case R.id.change_quantity: {
					// Only one GCDS is allowed, so its quantity cannot be changed.
					if (type == Ship.ShipType.GCDS) {
						Toast.makeText(getContext(), getString(R.string.there_can_only_be_one),
								Toast.LENGTH_LONG).show();
						return false;
					}
					final FrameLayout frameView = createQuantityPicker(type);
					// The id 80 is the one set in createQuantityPicker.
					final NumberPicker picker = (NumberPicker) frameView.findViewById(80);
					final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface theDialog, int theWhich) {

							// The group is rebuilt rather than resized: the old ships are removed
							// and the sample ship is cloned picker.getValue() times, so choosing 5
							// interceptors gives five copies with the same components.
							team.removeType(type);
							ships.remove(group);
							try {
								final ArrayList<Ship> newShips = Ship.cloneShips(group.ship, picker.getValue());
								team.addShips(newShips);
								// The original component names are reused, so a later edit opens
								// with the same design.
								ships.add(new ShipGroup(list, newShips.get(0), newShips.size()));
								shipAdapter.notifyDataSetChanged();
							} catch (CloneNotSupportedException e) {
								Toast.makeText(getContext(), getString(R.string.unexpected_problem),
										Toast.LENGTH_LONG).show();
							}
						}
					};
					showQuantityDialog(frameView, listener);
					return true;
				}
				case R.id.remove:
					team.removeType(type);
					ships.remove(group);
					shipAdapter.notifyDataSetChanged();
					// Removing an ancient or GCDS group brings back the NPC-only buttons and keeps
					// the standard ones hidden. Any other class only gets its own add button back.
					if (type == Ship.ShipType.ANCIENT || type == Ship.ShipType.GCDS) {
						setButtonsVisibility(View.GONE, View.VISIBLE);
					} else {
						setAddButtonVisibility(group.ship.type, View.VISIBLE);
					}
					return true;
			}
			return super.onContextItemSelected(theItem);
		}
		return false;
	}

	@Override
	public void onClick(View theView) {

		// Ancients and GCDS clear this flag because they are created here; the four standard
		// classes fall through to the designer launch at the end.
		boolean showDesigner = true;
		Ship.ShipType type = null;
		switch (theView.getId()) {
			case R.id.add_interceptor:
				type = Ship.ShipType.INTERCEPTOR;
				break;
			case R.id.add_cruiser:
				type = Ship.ShipType.CRUISER;
				break;
			case R.id.add_dreadnought:
				type = Ship.ShipType.DREADNOUGHT;
				break;
			case R.id.add_starbase:
				type = Ship.ShipType.STARBASE;
				break;
			case R.id.add_gcds:
				showDesigner = false;
				final Ship gcds = Ship.createGcds();
				// The fleet's ship list may still be null at this point, so it is created before
				// the GCDS is added.
				if (team.ships == null) {
					team.ships = new ArrayList<>();
				}
				team.shipTypes.add(gcds.type);
				team.ships.add(gcds);
				ships.add(new ShipGroup(null, gcds, 1));
				// Once a GCDS is in the fleet, all add buttons are hidden.
				setStandardShipsVisibility(View.GONE);
				setAncientGcdsVisibility(View.GONE);
				shipAdapter.notifyDataSetChanged();
				break;
			case R.id.add_ancients: {
				showDesigner = false;
				final FrameLayout frameView = createQuantityPicker(Ship.ShipType.ANCIENT);
				final NumberPicker picker = (NumberPicker) frameView.findViewById(80);
				final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface theDialog, int theWhich) {

						// The ancients are created only when the dialog is confirmed, and their
						// number is the picker value from 1 to 3.
						final ArrayList<Ship> newShips = Ship.createAncients(picker.getValue());
						team.addShips(newShips);
						ships.add(new ShipGroup(null, newShips.get(0), newShips.size()));
						// After ancients are added, all add buttons are hidden.
						setStandardShipsVisibility(View.GONE);
						setAncientGcdsVisibility(View.GONE);
						shipAdapter.notifyDataSetChanged();
					}
				};
				showQuantityDialog(frameView, listener);
				break;
			}
			default:
		}
		if (showDesigner) {
			int slots = slotsFor(type);
			// Planta designs get one slot fewer than the class normally has, so a Planta
			// interceptor opens with 3 slots instead of 4.
			if (faction == Race.PLANTA) {
				slots--;
			}
			final Intent design = new Intent(getActivity(), ShipDesignActivity.class);
			design.putExtra("slots", slots);
			design.putExtra("shipClass", type);
			design.putExtra("faction", faction);
			// The designer receives the same per-class cap that the quantity picker uses, for
			// example 2 for dreadnoughts.
			design.putExtra("maxValue", maxQuantityFor(type));
			startActivityForResult(design, 1);
		}
	}

	/**
	 * This method opens the ship designer to edit the selected ship design.
	 * Designs of ancients and GCDS cannot be edited.
	 */
	@Override
	public void onItemClick(AdapterView<?> theParent, View theView, int thePosition, long theId) {

		final ShipGroup group = (ShipGroup) theParent.getItemAtPosition(thePosition);
		final Ship.ShipType type = group.ship.type;
		// Ancients and GCDS have fixed designs, so only the standard classes reopen in the
		// designer.
		if (type == Ship.ShipType.ANCIENT || type == Ship.ShipType.GCDS) {
			Toast.makeText(getContext(), getString(R.string.design_cannot_be_edited), Toast.LENGTH_LONG).show();
		} else {
			final ArrayList<String> list = group.names;
			final Intent design = new Intent(getActivity(), ShipDesignActivity.class);
			int slots = slotsFor(type);
			if (faction == Race.PLANTA) {
				slots--;
			}
			// The update flag, the existing components and the current count make the designer
			// open prefilled; its result then replaces this group in onActivityResult.
			design.putExtra("update", true);
			design.putExtra("slots", slots);
			design.putExtra("shipClass", type);
			design.putExtra("faction", faction);
			design.putExtra("maxValue", maxQuantityFor(type));
			design.putExtra("components", list);
			design.putExtra("quantity", group.count);
			startActivityForResult(design, 1);
		}
	}

	/**
	 * This method reacts on the user's choice of faction.
	 * Note that changing the faction clears all ships previously defined.
	 */
	@Override
	public void onItemSelected(AdapterView<?> theParent, View theView, int thePosition, long theRow) {

		if (skipFactionEvent) { //False only for the selection reset after a cancelled faction change.
			// The faction is chosen by matching the spinner label text. A label with no case here
			// leaves faction as it was.
			final String actualFaction = theParent.getItemAtPosition(thePosition).toString();
			// The previous faction and label are saved so a cancelled change can restore both.
			final Race formerFaction = faction;
			final String oldFaction = factionName;
			switch (actualFaction) {
				case "NPC":
					faction = Race.NPC;
					break;
				case "Orion Hegemony":
					faction = Race.ORION_HEGEMONY;
					break;
				case "Eridani Empire":
					faction = Race.ERIDANI_EMPIRE;
					break;
				case "Terran":
					faction = Race.TERRAN;
					break;
				case "Planta":
					faction = Race.PLANTA;
					break;
				case "Hydran Progress":
					faction = Race.HYDRAN_PROGRESS;
					break;
				case "Descendants of Draco":
					faction = Race.DRACO;
					break;
				case "Mechanema":
					faction = Race.MECHANEMA;
					break;
			}
			// When ships exist, the change only takes effect after the user confirms the warning,
			// because every ship is then cleared.
			if (team.hasShips()) {
				new AlertDialog.Builder(getContext()).setTitle(R.string.warning).setMessage(R.string.changing_faction_will_clear_ships)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						factionName = actualFaction;
						team.ships.clear();
						team.shipTypes.clear();
						ships.clear();
						int buttonsVisibility = View.VISIBLE;
						// The NPC faction offers only ancients and GCDS, and its targeting is
						// fixed to ship size.
						if (faction == Race.NPC) {
							setAncientGcdsVisibility(View.VISIBLE);
							buttonsVisibility = View.GONE;
							lockShipSizeSort();
						} else {
							unlockShipSizeSort();
						}
						setStandardShipsVisibility(buttonsVisibility);
						shipAdapter.notifyDataSetChanged();
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Restoring the spinner fires onItemSelected again; setting
						// skipFactionEvent to false first makes that call only reset the flag, so
						// the dialog is not shown a second time.
						faction = formerFaction;
						final SpinnerAdapter adapter = factionSpinner.getAdapter();
						final int position = ((ArrayAdapter<String>) adapter).getPosition(oldFaction);
						skipFactionEvent = false;
						factionSpinner.setSelection(position);
					}
				}).show();
			} else {
				// With no ships there is nothing to clear, so the faction change is applied
				// directly.
				factionName = actualFaction;
				if (faction == Race.NPC) {
					setButtonsVisibility(View.GONE, View.VISIBLE);
					lockShipSizeSort();
				} else {
					setButtonsVisibility(View.VISIBLE, View.GONE);
					unlockShipSizeSort();
				}
			}
		} else {
			skipFactionEvent = true;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> theParent) {
	}

	public final Fleet buildTeam() {

		// Reads the final settings from the widgets and writes them onto the fleet and onto every
		// ship, then returns the same Fleet instance.
		final String alternativeTeamName = teamNameView.getText().toString();
		final String teamName;
		// An empty field falls back to the player name passed in the fragment arguments.
		if (alternativeTeamName.equals("")) {
			teamName = playerName; //In case player has not specified a name for team.
		} else {
			teamName = alternativeTeamName;
		}
		team.name = teamName;
		team.race = faction;
		final boolean killPriority = killPriorityBox.isChecked();
		// The checkbox value is copied onto each ship, so every ship in the fleet gets the same
		// kill-priority setting.
		for (Ship ship : team.ships) {
			ship.killPriority = killPriority;
		}
		int phase;
		// The labels must match the spinner entries exactly. Any other label falls back to
		// BY_SORT_ORDER.
		switch (targetMethodSpinner.getSelectedItem().toString()) {
			case "Highest health":
				// "Highest health" and any unmatched label both map to BY_SORT_ORDER. "Least hull"
				// maps to the ascending variant of the same order.
				phase = Fleet.SortKey.BY_SORT_ORDER;
				break;
			case "Highest initiative":
				phase = Fleet.SortKey.BY_INITIATIVE;
				break;
			case "Highest weapon dice":
				phase = Fleet.SortKey.BY_WEAPON_DICE;
				break;
			case "Highest weapon damage":
				phase = Fleet.SortKey.BY_MAX_DAMAGE;
				break;
			case "Ship size":
				phase = Fleet.SortKey.BY_SHIP_CLASS;
				break;
			case "Least hull":
				phase = Fleet.SortKey.BY_SORT_ORDER_ASCENDING;
				break;
			default:
				phase = Fleet.SortKey.BY_SORT_ORDER;
				break;
		}
		team.phase = phase;
		// The chosen key is stored on the fleet and also on each ship.
		for (Ship ship : team.ships) {
			ship.sortKey = phase;
		}
		return team;
	}

	/**
	 * Used for the NPC faction: targeting is forced to "Ship size" and kill priority is forced on.
	 * Both widgets are then disabled so the user cannot change them.
	 */
	private void lockShipSizeSort() {

		final ArrayAdapter<String> targetAdapter = (ArrayAdapter<String>) targetMethodSpinner.getAdapter();
		// The position is looked up by label, so the "Ship size" spinner entry must match this
		// text exactly.
		final int shipSize = targetAdapter.getPosition("Ship size");
		targetMethodSpinner.setSelection(shipSize); //Set value on target method spinner to ensure appropriate sorting of fleets.
		targetMethodSpinner.setEnabled(false); //No need to allow player to change that since fleet will be ordered by size.
		killPriorityBox.setChecked(true);
		killPriorityBox.setEnabled(false);
	}

	/**
	 * Re-enables the widgets but keeps their current values, so a fleet leaving NPC starts out
	 * with "Ship size" and kill priority still selected.
	 */
	private void unlockShipSizeSort() {

		targetMethodSpinner.setEnabled(true);
		killPriorityBox.setEnabled(true);
	}

	@Override
	public void onCreateContextMenu(ContextMenu theMenu, View theView, ContextMenu.ContextMenuInfo theMenuInfo) {

		super.onCreateContextMenu(theMenu, theView, theMenuInfo);
		final MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.ship_design_context_menu, theMenu);
	}

	/**
	 * Builds the quantity picker that showQuantityDialog shows. The range starts at 1, and the
	 * upper limit depends on the class: interceptors 8, cruisers and starbases 4, ancients 3,
	 * dreadnoughts 2.
	 */
	private FrameLayout createQuantityPicker(Ship.ShipType theType) {

		// Classes with no case here, such as GCDS, keep a maximum of 0; the GCDS path never opens
		// this picker.
		int maxQuantity = 0;
		switch (theType) {
			case INTERCEPTOR:
				maxQuantity = 8;
				break;
			case CRUISER:
				maxQuantity = 4;
				break;
			case DREADNOUGHT:
				maxQuantity = 2;
				break;
			case ANCIENT:
				maxQuantity = 3;
				break;
			case STARBASE:
				maxQuantity = 4;
				break;
		}
		final NumberPicker picker = new NumberPicker(getContext());
		// Callers get the picker back with findViewById(80), so this id must stay equal to the one
		// they use.
		picker.setId(80); //Arbitrary int value that only needs to be unique in scope of activity.
		picker.setMinValue(1);
		picker.setMaxValue(maxQuantity);
		final FrameLayout frameView = new FrameLayout(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		frameView.addView(picker, params);
		return frameView;
	}

	/**
	 * The listener runs only on OK. Cancel passes null, so it just dismisses the dialog and leaves
	 * the fleet unchanged.
	 */
	private void showQuantityDialog(FrameLayout theFrameView, DialogInterface.OnClickListener theListener) {

		new AlertDialog.Builder(getContext()).setView(theFrameView).setTitle(R.string.quantity)
				.setPositiveButton(R.string.ok, theListener).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Maps a ship class to its add button in the inflated layout. It needs getView(), so it can
	 * only be called after onCreateView has returned a view.
	 */
	private void setAddButtonVisibility(Ship.ShipType theType, int theVisibility) {

		View view = null;
		switch (theType) {
			case INTERCEPTOR:
				view = getView().findViewById(R.id.add_interceptor);
				break;
			case CRUISER:
				view = getView().findViewById(R.id.add_cruiser);
				break;
			case DREADNOUGHT:
				view = getView().findViewById(R.id.add_dreadnought);
				break;
			case STARBASE:
				view = getView().findViewById(R.id.add_starbase);
				break;
			case ANCIENT:
				view = getView().findViewById(R.id.add_ancients);
				break;
			case GCDS:
				view = getView().findViewById(R.id.add_gcds);
				break;
		}
		view.setVisibility(theVisibility);
	}

	/**
	 * Gives the same per-class caps as createQuantityPicker, as a plain number sent to the
	 * designer as "maxValue"; classes not listed get 0.
	 */
	private static int maxQuantityFor(Ship.ShipType theType) {

		int maxQuantity = 0;
		switch (theType) {
			case INTERCEPTOR:
				maxQuantity = 8;
				break;
			case CRUISER:
				maxQuantity = 4;
				break;
			case DREADNOUGHT:
				maxQuantity = 2;
				break;
			case ANCIENT:
				maxQuantity = 3;
				break;
			case STARBASE:
				maxQuantity = 4;
				break;
		}
		return maxQuantity;
	}

	/**
	 * The first argument sets the four standard add buttons and the second sets the ancient and
	 * GCDS buttons.
	 */
	private void setButtonsVisibility(int theStdVisibility, int theAncientsVisibility) {

		setStandardShipsVisibility(theStdVisibility);
		setAncientGcdsVisibility(theAncientsVisibility);
	}

	/**
	 * Base slot counts sent to the designer before the Planta reduction: interceptor 4, starbase
	 * 5, cruiser 6, dreadnought 8. Ancients and GCDS get 0 but are never designed.
	 */
	private static int slotsFor(Ship.ShipType theType) {

		int slots = 0;
		switch (theType) {
			case INTERCEPTOR:
				slots = 4;
				break;
			case CRUISER:
				slots = 6;
				break;
			case DREADNOUGHT:
				slots = 8;
				break;
			case STARBASE:
				slots = 5;
				break;
		}
		return slots;
	}

	private void setAncientGcdsVisibility(int theVisibility) {

		setAddButtonVisibility(Ship.ShipType.ANCIENT, theVisibility);
		setAddButtonVisibility(Ship.ShipType.GCDS, theVisibility);
	}

	private void setStandardShipsVisibility(int theVisibility) {

		setAddButtonVisibility(Ship.ShipType.INTERCEPTOR, theVisibility);
		setAddButtonVisibility(Ship.ShipType.CRUISER, theVisibility);
		setAddButtonVisibility(Ship.ShipType.DREADNOUGHT, theVisibility);
		setAddButtonVisibility(Ship.ShipType.STARBASE, theVisibility);
	}

}
