package evrito.mosch.com.eclipsecalculator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ship.ComponentFactory;
import evrito.mosch.com.eclipsecalculator.ship.ComponentNotFoundException;
import evrito.mosch.com.eclipsecalculator.ship.Fleet;
import evrito.mosch.com.eclipsecalculator.ship.Ship;
import evrito.mosch.com.eclipsecalculator.ship.ShipComponent;
import evrito.mosch.com.eclipsecalculator.ship.ShipFactory;

import java.util.ArrayList;

/**
 * This Activity displays a custom dialog box which lets a player choose technologies for a ship's component slots,
 * then returns a user-specified number of ships of that design.
 */
public class ShipDesignActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	// The ids and references I need to fill in, and to collect the selected components:
	private int[] slotIds = new int[] {R.id.slot_1, R.id.slot_2, R.id.slot_3, R.id.slot_4, R.id.slot_5, R.id.slot_6, R.id.slot_7, R.id.slot_8};
	/**
	 * Parallel to slotIds: index i in both arrays is the same slot row. Their eight entries cap
	 * slotCount at 8.
	 */
	private int[] labelIds = new int[] {R.id.label_1, R.id.label_2, R.id.label_3, R.id.label_4, R.id.label_5, R.id.label_6, R.id.label_7, R.id.label_8};
	private int slotCount;
	private Fleet.Race faction;
	private Ship.ShipType shipClass;
	private TextView designNameView;
	private NumberPicker quantityPicker;
	private ArrayList<String> componentNames;
	private TextView powerView;

	/**
	 * Loops over this ship's slots, constructing a list of ship components and recording their names.
	 * The component for the ship class and faction is appended last.
	 */
	private ArrayList<ShipComponent> collectComponents() {
		ArrayList<ShipComponent> slots = new ArrayList<>();
		componentNames = new ArrayList<>();
		for (int i = 0; i < slotCount; i++) {
			String name = ((Spinner) findViewById(slotIds[i])).getSelectedItem().toString();
			ShipComponent component = ComponentFactory.createByName(name);
			slots.add(component);
			componentNames.add(name);
		}
		slots.add(ShipFactory.createShip(shipClass, faction));
		return slots;
	}

	/**
	 * A quick helper method to set up slots in the ship design dialog box upon load.
	 * @param selections    The selected technologies which should be made visible in the dialog box.
	 */
	private void restoreSelections(String[] selections) {
		// selections needs at least slotCount entries; the defaults in onCreate hold 3 to 8 names.
		for (int i = 0; i < slotCount; i++) {
			Spinner slot = (Spinner) findViewById(slotIds[i]);
			ArrayAdapter<CharSequence> slotAdapter = (ArrayAdapter<CharSequence>) slot.getAdapter();
			slot.setSelection(slotAdapter.getPosition(selections[i]));
		}
	}

	/**
	 * The ship cards have up to eight slots, but they might need fewer, so make the rest disappear.
	 */
	private void hideUnusedSlots() {
		// Hides slots from slotCount through 7; a slotCount of 8 hides none.
		for (int i = slotCount; i < 8; i++) {
			int visible = i == 3 ? View.INVISIBLE : View.GONE; // The fourth slot keeps its space.
			((Spinner) findViewById(slotIds[i])).setVisibility(visible);
			((TextView) findViewById(labelIds[i])).setVisibility(visible);
		}
	}

	/**
	 * Constructs all the ships and returns them along with their corresponding technologies.
	 * The technologies are stored by means of strings.
	 * If the add button is clicked and stuff goes wrong, a toast alerts the user to that.
	 * @param view  The button clicked by a user.
	 */
	@Override
	public void onClick(View view) {
		// Even when there is only one view to click, good practice to make sure you're handling for ids.
		if (view.getId() == R.id.add) {
			// Components are collected before the try. If createFleet throws, the dialog stays
			// open and only a toast is shown.
			ArrayList<ShipComponent> slots = collectComponents();
			try {
				ArrayList<Ship> blueprint = Ship.createFleet(slots, designNameView.getText().toString(),
						quantityPicker.getValue(), shipClass);
				Intent data = new Intent(this, AddTeamFragment.class);
				data.putParcelableArrayListExtra("ships", blueprint);
				// Names are sent in the same form onCreate reads back from the "components" extra,
				// so reopening restores this design.
				data.putStringArrayListExtra("components" , componentNames);
				setResult(RESULT_OK, data);
				finish();
			} catch (ComponentNotFoundException e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ship_design_grid);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		Intent i = getIntent();
		// With 0 slots, no spinner gets an adapter and every slot is hidden.
		slotCount = i.getIntExtra("slots", 0);
		faction = (Fleet.Race) i.getSerializableExtra("faction");
		shipClass = (Ship.ShipType) i.getSerializableExtra("shipClass");
		int maxValue = i.getIntExtra("maxValue", 0);
		// Null when the caller has no saved design; defaults for the ship class and faction are
		// used instead.
		componentNames = i.getStringArrayListExtra("components");
		int oldValue = i.getIntExtra("quantity", 1);
		for (int j = 0; j < slotCount; j++) {
			// Each spinner gets its own adapter, so selections stay independent.
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item,
					getResources().getStringArray(R.array.components));
			adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			Spinner slot = (Spinner) findViewById(slotIds[j]);
			// Every selection change recomputes and redisplays the power total.
			slot.setOnItemSelectedListener(this);
			slot.setAdapter(adapter);
		}
		hideUnusedSlots();
		String[] convert;
		if (componentNames != null) {
			convert = new String[componentNames.size()];
			convert = componentNames.toArray(convert);
		} else {
			// Default loadouts, one name per slot in order. ORION_HEGEMONY fills the last slot
			// with a Gauss shield where other factions have "Empty", and PLANTA lists one entry
			// fewer than the others.
			switch (shipClass) {
				case STARBASE:
					switch (faction) {
						case PLANTA:
							convert = new String[] {"Ion cannon", "Basic hull", "Basic hull", "Electron computer"} ;
							break;
						case ORION_HEGEMONY:
							convert = new String[] {"Ion cannon", "Basic hull", "Basic hull", "Electron computer", "Gauss shield"};
							break;
						default:
							convert = new String[] {"Ion cannon", "Basic hull", "Basic hull", "Electron computer", "Empty"};
					}
					break;
				case INTERCEPTOR:
					switch (faction) {
						case PLANTA:
							convert = new String[] {"Ion cannon", "Nuclear drive", "Nuclear source"};
							break;
						case ORION_HEGEMONY:
							convert = new String[] {"Ion cannon", "Nuclear drive", "Nuclear source", "Gauss shield"};
							break;
						default:
							convert = new String[] {"Ion cannon", "Nuclear drive", "Nuclear source", "Empty"};
					}
					break;
				case CRUISER:
					switch (faction) {
						case PLANTA:
							convert = new String[] {"Ion cannon", "Nuclear drive", "Nuclear source", "Basic hull", "Empty"};
							break;
						case ORION_HEGEMONY:
							convert = new String[] {"Ion cannon", "Nuclear drive", "Nuclear source", "Electron computer", "Basic hull", "Gauss shield"};
							break;
						default:
							convert = new String[] {"Ion cannon", "Nuclear drive", "Nuclear source", "Electron computer", "Basic hull", "Empty"};
					}
					break;
				case DREADNOUGHT:
					switch (faction) {
						case PLANTA:
							convert = new String[] {"Ion cannon", "Ion cannon", "Basic hull", "Basic hull", "Nuclear drive", "Nuclear source", "Empty"};
							break;
						case ORION_HEGEMONY:
							convert = new String[] {"Ion cannon", "Ion cannon", "Basic hull", "Basic hull", "Nuclear drive", "Nuclear source", "Electron computer", "Gauss shield"};
							break;
						default:
							convert = new String[] {"Ion cannon", "Ion cannon", "Basic hull", "Basic hull", "Nuclear drive", "Nuclear source", "Electron computer", "Empty"};
					}
					break;
				default:
					convert = null;
			}
		}
		restoreSelections(convert);
		designNameView = (TextView) findViewById(R.id.design_name);

		int name;
		switch (shipClass) {
			case INTERCEPTOR:
				name = R.string.interceptor_blueprint;
				break;
			case CRUISER:
				name = R.string.cruiser_blueprint;
				break;
			case DREADNOUGHT:
				name = R.string.dreadnought_blueprint;
				break;
			case STARBASE:
				name = R.string.starbase_blueprint;
				break;
			default:
				name = R.string.design_name;
				break;
		}
		designNameView.setText(name);

		quantityPicker = (NumberPicker) findViewById(R.id.quantity);
		quantityPicker.setMinValue(1);
		quantityPicker.setMaxValue(maxValue);
		// oldValue defaults to 1, the picker's minimum.
		quantityPicker.setValue(oldValue);
		Button save = (Button) findViewById(R.id.add);
		save.setOnClickListener(this);
		// "update" only relabels the button; the result is built the same way.
		boolean update = getIntent().getBooleanExtra("update", false);
		if (update) {
			save.setText(R.string.update);
		}
		powerView = (TextView) findViewById(R.id.current_power);
	}

	/**
	 * Sums energy over every slot plus the ship class component. A total of 0 or more shows green,
	 * anything negative shows red.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		ArrayList<ShipComponent> components = collectComponents();
		int power = 0;
		for (ShipComponent component : components) {
			power += component.energy;
		}
		powerView.setText(Integer.toString(power));
		int color = power >= 0 ? R.color.green : R.color.red;
		powerView.setTextColor(getResources().getColor(color));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
