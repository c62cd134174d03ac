/*
 * Runs a six-page swipeable introduction. SectionsPagerAdapter gives the ViewPager one
 * PlaceholderFragment per page, and each fragment fills its view from title, text and image
 * resource ids stored in its argument Bundle. A page-change listener keeps currentPage, the
 * indicator dots, the background and status-bar colors and the next/finish buttons in step with
 * the selected page, and it blends neighbouring colors while the user swipes. Next moves forward
 * one page, while finish and skip close the activity. The page count of 6, the six indicators, the
 * six colors and the checks against position 5 must all stay in agreement.
 */
package evrito.mosch.com.eclipsecalculator.activities;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import evrito.mosch.com.eclipsecalculator.R;

public class Onboarding extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Blends two packed ARGB colors by a fraction from 0 to 1; used while a swipe is in progress.
	 */
	private ArgbEvaluator argbEvaluator;
	/**
	 * Zero-based index of the selected page, starting at 0; only onPageSelected changes it, and
	 * the next button reads it.
	 */
	int currentPage;

	private ViewPager viewPager;

	private SectionsPagerAdapter adapter;
	private Button finishButton;
	private ImageButton nextButton;
	private Button skipButton;

	/**
	 * Index i must be the dot for pager position i, because updateIndicators compares the index
	 * with the position directly.
	 */
	private ImageView[] indicators;
	private ImageView indicatorZero;
	private ImageView indicatorOne;
	private ImageView indicatorTwo;
	private ImageView indicatorThree;

	private ImageView indicatorFour;
	private ImageView indicatorFive;

	/**
	 * Marks only the dot at position as selected, so a position outside 0..5 leaves every dot
	 * unselected.
	 */
	private void updateIndicators(int position) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(
					i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
			);
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			// Relies on currentPage having been kept current by onPageSelected; on the last page
			// this button is hidden.
			case R.id.intro_btn_next:
				// Move to next screen
				viewPager.setCurrentItem(currentPage + 1);
				break;

			// Both buttons only call finish(), and no result is set before it.
			case R.id.intro_btn_finish: // Fall through
			case R.id.intro_btn_skip:
				// finish the onboarding
				finish();
				break;
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onboarding);

		argbEvaluator = new ArgbEvaluator();

		indicatorZero = (ImageView) findViewById(R.id.intro_indicator_0);
		indicatorOne = (ImageView) findViewById(R.id.intro_indicator_1);
		indicatorTwo = (ImageView) findViewById(R.id.intro_indicator_2);
		indicatorThree = (ImageView) findViewById(R.id.intro_indicator_3);
		indicatorFour = (ImageView) findViewById(R.id.intro_indicator_4);
		indicatorFive = (ImageView) findViewById(R.id.intro_indicator_5);

		// Position order here must match the pager order, index 0 for page 0 and so on.
		indicators = new ImageView[] {
				indicatorZero, indicatorOne, indicatorTwo,
				indicatorThree, indicatorFour, indicatorFive
		};

		adapter = new SectionsPagerAdapter(getSupportFragmentManager());

		nextButton = (ImageButton) findViewById(R.id.intro_btn_next);
		nextButton.setOnClickListener(this);

		finishButton = (Button) findViewById(R.id.intro_btn_finish);
		finishButton.setOnClickListener(this);

		skipButton = (Button) findViewById(R.id.intro_btn_skip);
		skipButton.setOnClickListener(this);

		// Grab color resources before animating
		final int[] colors = new int[] {
				ContextCompat.getColor(this, R.color.onboarding_one),
				ContextCompat.getColor(this, R.color.onboarding_two),
				ContextCompat.getColor(this, R.color.onboarding_three),
				ContextCompat.getColor(this, R.color.onboarding_four),
				ContextCompat.getColor(this, R.color.onboarding_five),
				ContextCompat.getColor(this, R.color.onboarding_six)
		};
		// Final copies of each color so the anonymous listener below can use them; colors itself
		// stays final for onPageScrolled.
		final int onboardingOne = colors[0];
		final int onboardingTwo = colors[1];
		final int onboardingThree = colors[2];
		final int onboardingFour = colors[3];
		final int onboardingFive = colors[4];
		final int onboardingSix = colors[5];


		// Set up ViewPager with the SectionsPagerAdapter maintaining colors
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int state) {
			}

			// Sets the exact color of the settled page, replacing whatever blend the last scroll
			// callback left behind.
			@Override public void onPageSelected(int position) {
				currentPage = position;
				updateIndicators(currentPage);

				switch (position) {
					case 0:
						getWindow().setStatusBarColor(onboardingOne);
						viewPager.setBackgroundColor(onboardingOne);
						break;
					case 1:
						getWindow().setStatusBarColor(onboardingTwo);
						viewPager.setBackgroundColor(onboardingTwo);
						break;
					case 2:
						getWindow().setStatusBarColor(onboardingThree);
						viewPager.setBackgroundColor(onboardingThree);
						break;
					case 3:
						getWindow().setStatusBarColor(onboardingFour);
						viewPager.setBackgroundColor(onboardingFour);
						break;
					case 4:
						getWindow().setStatusBarColor(onboardingFive);
						viewPager.setBackgroundColor(onboardingFive);
						break;
					case 5:
						getWindow().setStatusBarColor(onboardingSix);
						viewPager.setBackgroundColor(onboardingSix);
						break;
					default:
				}
				// Only the last page (position 5) swaps next for finish; every other position
				// shows next and hides finish.
				nextButton.setVisibility(position == 5 ? View.GONE : View.VISIBLE);
				finishButton.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
			}

			// position is the page at the left edge and positionOffset runs from 0 to 1 toward the
			// next page. For example, position 1 with offset 0.25 gives a color a quarter of the
			// way from colors[1] to colors[2]. At position 5 both ends are colors[5], so the index
			// never reaches 6.
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				// Colour changing goodness
				int bgd = (int) argbEvaluator.evaluate(positionOffset, colors[position],
						colors[(position == 5 ? position : position + 1)]);
				viewPager.setBackgroundColor(bgd);
				getWindow().setStatusBarColor(bgd);
			}
		});

		// Shows the first dot as selected at start-up, since currentPage is still 0 here.
		updateIndicators(currentPage);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static final class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a
		 * fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Bundle keys that carry the resource ids chosen in newInstance to onCreateView.
		 */
		private static final String ARG_LABEL_NAME = "section_label";
		private static final String ARG_TEXT_NAME = "section_text";
		private static final String ARG_IMAGE_NAME = "section_image";

		/**
		 * Android recreates fragments through this no-argument constructor, which is why the page
		 * data travels in the arguments Bundle and not in fields.
		 */
		public PlaceholderFragment() {
		}

		/**
		 * Returns a new instance of this fragment for the given section
		 * number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			// Maps a 1-based section number (1..6) to a title, body text and image; any other
			// number falls back to the unexpected_problem text and the terrain image.
			PlaceholderFragment fragment = new PlaceholderFragment();

			int titleId;
			int textId;
			int imageId;

			switch (sectionNumber) {
				case 1:
					titleId = R.string.welcome;
					textId = R.string.onboarding_one;
					imageId = R.drawable.ic_ship_icon;
					break;
				case 2:
					titleId = R.string.add_ships;
					textId = R.string.onboarding_two;
					imageId = R.drawable.ic_add_ships;
					break;
				case 3:
					titleId = R.string.player_options;
					textId = R.string.onboarding_three;
					imageId = R.drawable.ic_player_options;
					break;
				case 4:
					titleId = R.string.assign_defender;
					textId = R.string.onboarding_four;
					imageId = R.drawable.ic_shield_icon;
					break;
				case 5:
					titleId = R.string.feeling_lazy;
					textId = R.string.onboarding_five;
					imageId = R.drawable.ic_two_dice;
					break;
				case 6:
					titleId = R.string.battle;
					textId = R.string.onboarding_six;
					imageId = R.drawable.ic_battle;
					break;
				default:
					titleId = R.string.unexpected_problem;
					textId = R.string.unexpected_problem;
					imageId = R.drawable.ic_terrain_black_24dp;
			}

			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			args.putInt(ARG_LABEL_NAME, titleId);
			args.putInt(ARG_TEXT_NAME, textId);
			args.putInt(ARG_IMAGE_NAME, imageId);
			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public View onCreateView(
				LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View fragmentView = inflater.inflate(R.layout.fragment_onboarding, container, false);

			// Reads back the ids stored by newInstance; getString needs them to be valid string
			// resources.
			int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
			String titleText = getString(getArguments().getInt(ARG_LABEL_NAME));
			String bodyText = getString(getArguments().getInt(ARG_TEXT_NAME));
			// Uses the terrain drawable if the image key is missing.
			int imageId = getArguments().getInt(ARG_IMAGE_NAME, R.drawable.ic_terrain_black_24dp);

			TextView label = (TextView) fragmentView.findViewById(R.id.section_label);
			label.setText(titleText);

			TextView description = (TextView) fragmentView.findViewById(R.id.section_text);
			description.setText(bodyText);

			ImageView image = (ImageView) fragmentView.findViewById(R.id.section_image);
			image.setImageResource(imageId);
			// Sections 2, 3, 5 and 6 get full alpha, and sections 2, 3 and 6 are also resized to
			// 800 by 800 pixels. Sections 1 and 4 keep the alpha and size from the layout.
			// requestLayout makes the changed params take effect.
			if (sectionNumber > 1 && sectionNumber != 4) {
				image.setAlpha(1.f);
				if (sectionNumber != 5) {
					// Aren't these wonderful hard-coded values?
					ViewGroup.LayoutParams params = image.getLayoutParams();
					params.width = 800;
					params.height = 800;
					image.requestLayout();
				}
			}

			return fragmentView;
		}
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public final class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override public int getCount() {
			// Must equal the number of indicators and colors in the activity, because positions
			// index both arrays.
			return 6;
		}

		/**
		 * Turns the 0-based pager position into the 1-based section number that newInstance
		 * expects. FragmentPagerAdapter calls this only when no fragment exists yet for the
		 * position.
		 */
		@Override public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			// Return a PlaceholderFragment (defined as a static inner class above).
			return PlaceholderFragment.newInstance(position + 1);
		}
	}
}
