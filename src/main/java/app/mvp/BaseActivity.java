/*
 * Hosts one fragment over the whole content area. Subclasses supply that fragment through
 * createFragment(), and onCreate places it in android.R.id.content.
 */
package app.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseActivity extends AppCompatActivity {
    public BaseFragment<?, ?> fragment;

    public abstract BaseFragment<?, ?> createFragment();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs only on a first start. After recreation the fragment manager restores the old
        // fragment itself, so the fragment field stays null and no duplicate is added.
        if (bundle == null) {
            BaseFragment<?, ?> baseFragment = createFragment();
            this.fragment = baseFragment;
            if (baseFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(android.R.id.content, baseFragment);
                transaction.commit();
            }
        }
    }
}
