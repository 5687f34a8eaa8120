package com.renvator.intervalcalc

import a.c.b.a.a.i
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.SoundPool
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import c.a.c.h
import java.util.Random
import java.util.Timer

class EarTraining : h() {

  // 음계 측정용
  lateinit var toneData : ArrayList<Float>

  // 현재 음계
  var currentNote = 0.0f

  // 전면 광고
  lateinit var mInterstitialAd : i

  var timer : Timer? = null

  val random = Random()

  val soundPool : SoundPool? = SoundPool.Builder().setMaxStreams(8).build()

  val auxSoundPool : SoundPool? = SoundPool.Builder().setMaxStreams(8).build()

  // Plus버전 이동
  fun earbuyplus(view: View){
    try {
      // The market scheme needs a store app. Without one, ActivityNotFoundException falls back to
      // the web URL.
      startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ "com.example.musicintervalappplus")))
    } catch (anfe: ActivityNotFoundException) {
      startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ "com.example.musicintervalappplus")))
    }
  }

  fun earbuyPro(view: View) {
    try {
      startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ "com.example.intervalcalcpro")))
    } catch (anfe: ActivityNotFoundException) {
      startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ "com.example.intervalcalcpro")))
    }
  }

  // 위 문제풀기 버튼
  fun ear_note2Up(view: View) {

    // Text 정답표시
    findViewById<TextView>(R.id.ear_text3).visibility = View.VISIBLE

    // 정답 O
    findViewById<ImageView>(R.id.ear_textCheck).visibility = View.VISIBLE
    findViewById<ImageView>(R.id.ear_staffCheck).visibility = View.VISIBLE

    // Exact float match against toneData; the first equal entry wins. If currentNote equals no
    // entry, no branch runs and the note stays put. In every branch the third argument is the new
    // toneData index and the last number pairs with it (13 → 24, 14 → 26), the same as in
    // ear_note2Down.
    when(currentNote){
      // Already at the top index 14: the note stays at 14.
      toneData[14] ->{setNotePosition(toneData[14],2,14,26)}
      toneData[13] ->{setNotePosition(toneData[14],2,14,26)}
      toneData[12] ->{setNotePosition(toneData[13],2,13,24)}
      toneData[11] ->{setNotePosition(toneData[12],2,12,22)}
      toneData[10] ->{setNotePosition(toneData[11],2,11,21)}
      toneData[9] ->{setNotePosition(toneData[10],2,10,19)}
      toneData[8] ->{setNotePosition(toneData[9],2,9,17)}
      toneData[7] ->{setNotePosition(toneData[8],2,8,16)}
      toneData[6] ->{setNotePosition(toneData[7],2,7,14)}
      toneData[5] ->{setNotePosition(toneData[6],2,6,12)}
      toneData[4] ->{setNotePosition(toneData[5],2,5,10)}
      toneData[3] ->{setNotePosition(toneData[4],2,4,9)}
      toneData[2] ->{setNotePosition(toneData[3],2,3,7)}
      toneData[1] ->{setNotePosition(toneData[2],2,2,5)}
      toneData[0] ->{setNotePosition(toneData[1],2,1,4)}
    }
  }

  // 아래 문제풀기 버튼
  fun ear_note2Down(view: View) {

    // Text 정답표시
    findViewById<TextView>(R.id.ear_text3).visibility = View.VISIBLE

    // 정답 O
    findViewById<ImageView>(R.id.ear_textCheck).visibility = View.VISIBLE
    findViewById<ImageView>(R.id.ear_staffCheck).visibility = View.VISIBLE

    // Steps one index down and needs at least 15 entries in toneData.
    when(currentNote){
      toneData[14] ->{setNotePosition(toneData[13], 2, 13, 24)}
      toneData[13] ->{setNotePosition(toneData[12],2,12,22)}
      toneData[12] ->{setNotePosition(toneData[11], 2, 11, 21)}
      toneData[11] ->{setNotePosition(toneData[10], 2, 10, 19)}
      toneData[10] ->{setNotePosition(toneData[9], 2, 9, 17)}
      toneData[9] ->{setNotePosition(toneData[8], 2, 8, 16)}
      toneData[8] ->{setNotePosition(toneData[7], 2, 7, 14)}
      toneData[7] ->{setNotePosition(toneData[6], 2, 6, 12)}
      toneData[6] ->{setNotePosition(toneData[5], 2, 5, 10)}
      toneData[5] ->{setNotePosition(toneData[4], 2, 4, 9)}
      toneData[4] ->{setNotePosition(toneData[3], 2, 3, 7)}
      toneData[3] ->{setNotePosition(toneData[2], 2, 2, 5)}
      toneData[2] ->{setNotePosition(toneData[1], 2, 1, 4)}
      toneData[1] ->{setNotePosition(toneData[0], 2, 0, 2)}
      // Already at index 0: the note stays at 0.
      toneData[0] ->{setNotePosition(toneData[0], 2, 0, 2)}
    }
  }

  // 초기 화면으로 되돌아가기
  fun go_MainActivity(view: View) {
    if (mInterstitialAd.a()) {
      mInterstitialAd.e()
    }
    // Cancelled before finish so no scheduled task runs after leaving.
    timer?.cancel()
    // Both pools are released here. They cannot play after this point.
    soundPool?.release()
    auxSoundPool?.release()
    this@EarTraining.finish()
  }

}
