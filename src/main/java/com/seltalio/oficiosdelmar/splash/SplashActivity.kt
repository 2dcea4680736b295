package com.seltalio.oficiosdelmar.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity

class SplashActivity : Activity(){

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.splash)
        Handler().postDelayed( {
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

    companion object {

        private const val SPLASH_DELAY_TIME = 1500.toLong()
    }
}
