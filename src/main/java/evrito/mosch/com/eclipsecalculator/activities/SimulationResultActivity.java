package evrito.mosch.com.eclipsecalculator.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ship.Fleet;
import evrito.mosch.com.eclipsecalculator.ui.ShipResultAdapter;

import java.util.ArrayList;

/**
 * This Activity shows the results of a simulated battle between two teams, or the cost to destroy another team
 * Intended not to return anything when it goes out of scope.
 * When the activity is launched after a simulated battle, both team names appear and the number of battles each team won.
 */
public class SimulationResultActivity extends Activity {

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_results);
		// Grab the Fleets sent with the intent.
		int iterations = getIntent().getIntExtra("trials", 100);
		// Expects at least two fleets; only indices 0 and 1 are shown.
		ArrayList<Fleet> players = getIntent().getParcelableArrayListExtra("players");
		Fleet playerOne = players.get(0);
		Fleet playerTwo = players.get(1);

		// Load up TextViews.
		TextView player1name = (TextView) findViewById(R.id.player_one_name);
		TextView player2name = (TextView) findViewById(R.id.player_two_name);
		TextView player1wins = (TextView) findViewById(R.id.player_one_wins);
		TextView player2wins = (TextView) findViewById(R.id.player_two_wins);
		TextView player1cov = (TextView) findViewById(R.id.player_one_cov);
		TextView player2cov = (TextView) findViewById(R.id.player_two_cov);
		TextView player1label = (TextView) findViewById(R.id.cost_label_one);
		TextView player2label = (TextView) findViewById(R.id.cost_label_two);

		// Data on battles team won and average result.
		player1name.setText(playerOne.name);
		player2name.setText(playerTwo.name);
		player1wins.setText(Integer.toString(playerOne.wins));
		player2wins.setText(Integer.toString(playerTwo.wins));
		// A single trial shows a plain cost instead of an average.
		player1label.setText(iterations == 1 ? R.string.cost : R.string.average_cost_of_victory);
		player2label.setText(iterations == 1 ? R.string.cost : R.string.average_cost_of_victory);

		String cov1, cov2;
		// A single trial shows the average cost of victory as a whole number, and totalCost replaces
		// it when the average is NaN. Any other count shows the average with two decimals in the
		// default locale's format.
		if (iterations == 1) {
			cov1 = Integer.toString(
					Double.isNaN(playerOne.averageCostOfVictory()) ? playerOne.totalCost() : (int) playerOne.averageCostOfVictory());
			cov2 = Integer.toString(
					Double.isNaN(playerTwo.averageCostOfVictory()) ? playerTwo.totalCost() : (int) playerTwo.averageCostOfVictory());
		} else {
			cov1 = String.format("%.2f", playerOne.averageCostOfVictory());
			cov2 = String.format("%.2f", playerTwo.averageCostOfVictory());
		}
		player1cov.setText(cov1);
		player2cov.setText(cov2);

		// Findviews.
		ListView player1list = (ListView) findViewById(R.id.player_one_results_list);
		ListView player2list = (ListView) findViewById(R.id.player_two_results_list);

		// The flag tells the adapter whether this is a single-trial result.
		ShipResultAdapter player1adapter = new ShipResultAdapter(this, playerOne.totalsByType(), iterations == 1);
		ShipResultAdapter player2adapter = new ShipResultAdapter(this, playerTwo.totalsByType(), iterations == 1);
		player1list.setAdapter(player1adapter);
		player2list.setAdapter(player2adapter);
	}
}
