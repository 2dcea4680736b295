/*
 * Shows the splash layout, then after a fixed delay opens MainActivity, copying over any extras
 * from the launching intent, and finishes itself. When the activity is destroyed, pending handler
 * callbacks are cleared, so a splash closed before the delay does not open the next screen.
 */
package com.seltalio.oficiosdelmar.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity

class SplashActivity : Activity(){

    private val handler = Handler()

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.splash)
        handler.postDelayed( {
            val mainIntent = Intent(this, MainActivity::class.java)

            // Forward any extras the splash was launched with
            intent?.let { parentIntent ->
                parentIntent.extras?.let { bundle ->
                    mainIntent.putExtras(bundle)
                }
            }

            this@SplashActivity.startActivity(mainIntent)
            this@SplashActivity.finish()
        }, SPLASH_DELAY_TIME)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {

        /**
         * Delay in milliseconds, so the main screen opens one and a half seconds after onCreate
         * posts the callback.
         */
        private const val SPLASH_DELAY_TIME = 1500L
    }
}
