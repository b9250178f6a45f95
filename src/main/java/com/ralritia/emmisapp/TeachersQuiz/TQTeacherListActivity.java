/*
 * Teacher-list screen for the quiz section, with click handlers used by its layout: one returns to
 * the main screen as a fresh task, one closes this screen.
 */
package com.ralritia.emmisapp.TeachersQuiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;

public class TQTeacherListActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tqteacher_list);
  }

  public void gotoHome(View view) {
    // NEW_TASK together with CLEAR_TASK discards the existing back stack, so MainActivity becomes
    // the only screen and back does not return here.
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  public void goBack(View view) {
    finish();
  }

  public void addContent(View view) {
  }
}
