/*
 * Launcher screen that puts a WalletFragment over its whole content area.
 */
package app.core;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.beltevio.module_wallet.ui.WalletFragment;

/** The launcher: shows the wallet. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and adding again would stack a second wallet.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WalletFragment()).commit();
        }
    }
}
