/*
 * Opens Activity_Main and finishes at once, so leaving the main screen does not return here.
 */
package company.blackbird.randomfilm.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Activity_Splash extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(Activity_Splash.this, Activity_Main.class);
		startActivity(intent);
		finish();
	}
}
