/*
 * Builds the home screen. It hides the action bar, shows a loading panel, and starts the Appodeal
 * SDK for rewarded, banner and interstitial ads. It then attaches a listener, given this activity
 * and a small integer, to each menu entry, and posts a StepDelayRunnable to run six seconds later.
 * openCommandPage opens Command with the numPage extra that Command reads.
 */
package com.tallario.alicegpt

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import listeners.AppodealInitializationCallback
import app.listeners.NavigationListener
import app.listeners.PageIndexListener
import app.listeners.SectionListener
import app.listeners.ShareListener
import app.listeners.StepClickListener
import app.listeners.StepDelayRunnable

import com.appodeal.ads.Appodeal

class MainActivity : AppCompatActivity() {
    var pageSelected = DEFAULT_STATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.hide()
        // Made visible before initialization; onCreate never hides it.
        findViewById<LinearLayout>(R.id.loadingPanel).visibility = View.VISIBLE
        Appodeal.setChildDirectedTreatment(false)
        // This id and the child-directed flag are both set before initialize runs.
        Appodeal.setBannerViewId(R.id.appodeal_banner_view)
        // Requests the three ad types Command shows: interstitial on entry, banner, and rewarded
        // video for unlocking.
        Appodeal.initialize(
            this,
            "YOUR_APPODEAL_APP_KEY",
            Appodeal.REWARDED_VIDEO or Appodeal.BANNER or Appodeal.INTERSTITIAL,
            AppodealInitializationCallback()
        )
        findViewById<Button>(R.id.nextBtn).setOnClickListener(StepClickListener(this, 0))
        val btnCmd1 = findViewById<LinearLayout>(R.id.button1)
        val btnCmd2 = findViewById<LinearLayout>(R.id.button2)
        val btnCmd3 = findViewById<LinearLayout>(R.id.button3)
        val btnCmd4 = findViewById<LinearLayout>(R.id.button4)
        val btnCmd5 = findViewById<LinearLayout>(R.id.button5)
        val btnCmd6 = findViewById<LinearLayout>(R.id.button6)
        val btnCmd7 = findViewById<LinearLayout>(R.id.button7)
        val btnCmd8 = findViewById<LinearLayout>(R.id.button8)
        val btnCmd9 = findViewById<LinearLayout>(R.id.button9)
        val btnCmd10 = findViewById<LinearLayout>(R.id.button10)
        val btnCmd11 = findViewById<LinearLayout>(R.id.button11)
        val btnCmd12 = findViewById<LinearLayout>(R.id.button12)
        val btnCmd13 = findViewById<LinearLayout>(R.id.button13)
        val btnCmd14 = findViewById<LinearLayout>(R.id.button14)
        val btnCmd15 = findViewById<LinearLayout>(R.id.button15)
        val gptPlus = findViewById<TextView>(R.id.gptplus)
        val gptInfo = findViewById<TextView>(R.id.gptinfo)
        // Entries differ only by listener class and number, neither derived from button position.
        // Buttons 1 to 4 pass 2, buttons 6 to 8 and gptinfo pass 3, and buttons 9 to 12 pass 0.
        // Button 5, buttons 13 to 15 and gptplus pass 1.
        btnCmd1.setOnClickListener(StepClickListener(this, 2))
        btnCmd2.setOnClickListener(PageIndexListener(this, 2))
        btnCmd3.setOnClickListener(SectionListener(this, 2))
        btnCmd4.setOnClickListener(ShareListener(this, 2))
        btnCmd5.setOnClickListener(NavigationListener(this, 1))
        btnCmd6.setOnClickListener(StepClickListener(this, 3))
        btnCmd7.setOnClickListener(PageIndexListener(this, 3))
        btnCmd8.setOnClickListener(SectionListener(this, 3))
        gptInfo.setOnClickListener(ShareListener(this, 3))
        btnCmd9.setOnClickListener(PageIndexListener(this, 0))
        btnCmd10.setOnClickListener(SectionListener(this, 0))
        btnCmd11.setOnClickListener(ShareListener(this, 0))
        btnCmd12.setOnClickListener(NavigationListener(this, 0))
        btnCmd13.setOnClickListener(StepClickListener(this, 1))
        btnCmd14.setOnClickListener(PageIndexListener(this, 1))
        btnCmd15.setOnClickListener(SectionListener(this, 1))
        gptPlus.setOnClickListener(ShareListener(this, 1))
        // Posted on the main looper, so it runs on the UI thread 6000 ms after onCreate.
        Handler(Looper.getMainLooper()).postDelayed(StepDelayRunnable(this, 0), 6000)
    }

    /**
     * Command's onCreate maps values 1 to 15 to layouts.
     */
    fun openCommandPage(numPage: Int) {
        val intent = Intent(this, Command::class.java)
        intent.putExtra("numPage", numPage)
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
