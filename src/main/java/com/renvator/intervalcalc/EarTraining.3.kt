package com.renvator.intervalcalc

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.SoundPool
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.interval.ui.EmptyFragment
import app.interval.ui.IntervalData
import app.interval.ui.Semitone
import c.a.c.h
import c.h.a.a_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.util.Random
import kotlin.math.abs

class EarTraining : h() {
    private lateinit var interstitialAd: InterstitialAd //admob
    private val auxSoundPool: SoundPool = SoundPool.Builder().setMaxStreams(8).build()
    private lateinit var sounds: ArrayList<Int> //클래스 내부에서 초기화가 한 번만 이루어질 시 lateinit 사용

    //interval
    private val intervalTable = listOf(
        Semitone(0, 2), Semitone(1, 4), Semitone(2, 5), Semitone(3, 7),
        Semitone(4, 9), Semitone(5, 10), Semitone(6, 12), Semitone(7, 14),
        Semitone(8, 16), Semitone(9, 17), Semitone(10, 19), Semitone(11, 21),
        Semitone(12, 22), Semitone(13, 24), Semitone(14, 26)
    )
    private val random = Random()
    private var currentTone: Int = 0
    private var eNoteAnum: Int = 0         //first A tone 0~14
    private var eAcc1: Int = 0            //1번째 ntoeA accidental
    private var eNoteAsemi: Int = 0        //ntoeA반음 0~26
    private var endNoteBnum: Int = 0      //second B tone 0~14
    private var eNoteBsemi: Int = 0        //ntoeb반음 0~26
    private var accCount: Int = 0     //노트2 accident (-1 = b, 1=#)
    private var answerText: String = ""

    private var intervalButtons: ArrayList<IntervalData> = arrayListOf()
    private var questionIndex = 0

    private var firstNote: Semitone? = null
    private var answerInterval: Semitone? = null

    private var currentNote: Float = 0f
    private lateinit var toneData: ArrayList<Float>
    private var baseFrequency = 0f // 기준 위치 (악보 높이의 75%)
    private var volume = 0f        //노트 볼륨
    private var answerIndex = 0    //ear_staff1 너비
    private var staffHeight: Int = 0     //ear_staff1 높이
    private var leftBound = 0f
    private var rightBound = 0f
    private var selectedIndex = 0
    private var noteXStart = 0f
    private var noteXEnd = 0f
    private var noteYStart = 0f

    private var backOffset1 = 0f
    private var backOffset2 = 0f
    private var backOffset3 = 0f
    private var backOffset4 = 0f

    private var correctCount: Int = 0 //두 음의 반음 차이
    private var correctCount2: Int = 0 //문제 로드 횟수 (전면 광고용)
    private var answeredCount = 0//총 문제 갯수 체크

    fun restartEarTraining(view: View) {
        val fragmentTransaction = a_2(this.h() as c.h.a.i)
        fragmentTransaction.k(R.id.ear_frame, EmptyFragment())
        fragmentTransaction.d()

        // 문제를 초기화하고 다시 생성
        questionIndex = 0
        answeredCount = 0
        intervalButtons.clear()

        // 버튼 텍스트와 문제 번호 초기화
        val nextQuestionButton = findCachedView(R.id.ear_nextQuestion)  as Button
        nextQuestionButton.setText(R.string.goResult1)
        val questionTextView = findCachedView(R.id.ear_text4) as TextView
        questionTextView.setText(R.string.e_number3)
        val questionText = getString(R.string.e_number)
        val questionTextView2 = findCachedView(R.id.ear_text1) as TextView
        // questionIndex is zero-based, so the shown number is one more.
        questionTextView2.text = String.format(questionText, (questionIndex + 1))

        // 새로운 문제를 생성
        generateQuestion()
        loadQuestion()
    }

    fun decodeScaledBitmap(resources: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap { //이미지 디코딩
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds only outWidth and outHeight are filled, so the size is known
        // without allocating pixels.
        BitmapFactory.decodeResource(resources, resId, options)

        // 비율 계산
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // inSampleSize 크기 성장 = 2의 지수
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize

        // 비트맵 반환
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(resources, resId, options)
    }

    fun loadQuestion() {
        // 사용자의 문제 풀이 횟수에 따른 전면 광고
        correctCount2++
        if (correctCount2 >= 6) {
            interstitialAd.loadAd(AdRequest.Builder().build())
        }

        val question = intervalButtons[questionIndex]

        currentTone = question.dosu
        eNoteAnum = question.noteA.tone
        eAcc1 = question.accidental1
        eNoteAsemi = question.noteA.semitone
        endNoteBnum = question.noteB.tone
        eNoteBsemi = question.noteB.semitone
        accCount = question.accidental2
        answerText = question.intervalName

        // This uses the same formula generateQuestion used to pick answerText. It overwrites the
        // fields generateQuestion left behind with the values of the current question.
        correctCount = abs(eNoteAsemi + eAcc1 - (eNoteBsemi + accCount)) // 두 음의 반음 차이
    }

    fun generateQuestion() {
        val intervalSet = HashSet<String>()

        while (true) {
            // Starting at 10, outside 1, 4, 5 and 8, makes the inner loop draw at least one pair
            // of notes each round.
            currentTone = 10
            while (true) {
                // This loop only exits when currentTone is 1, 4, 5 or 8. Any other degree,
                // including 9 to 15 from tones 0 to 14, draws both notes again. Only unison,
                // fourth, fifth and octave pairs reach the checks below.
                if (currentTone != 1 && currentTone != 4 && currentTone != 5 && currentTone != 8) {
                    firstNote = intervalTable[random.nextInt(intervalTable.size)]
                    answerInterval = intervalTable[random.nextInt(intervalTable.size)]
                    // Degree is the tone distance plus one. For example, Semitone(3,7) and
                    // Semitone(7,14) give 4 + 1 = 5, a fifth.
                    currentTone = abs(firstNote!!.tone - answerInterval!!.tone) + 1 // 0~1(1도)~2(2도)~3(3도)~4(4도)~5(5도)~6(6도)~7(7도)~8(8도)
                } else {
                    break
                }
            }
            // The nine accidental pairs for the two notes are equally likely, one in nine each.
            when (random.nextInt(9)) {
                0 -> { eAcc1 = 0; accCount = 0 }
                1 -> { eAcc1 = 0; accCount = 1 }  //    #
                2 -> { eAcc1 = 0; accCount = -1 }   //   b
                3 -> { eAcc1 = -1; accCount = 0 }  //   b
                4 -> { eAcc1 = -1; accCount = 1 }  //  b  #
                5 -> { eAcc1 = -1; accCount = -1 }   // b  b
                6 -> { eAcc1 = 1; accCount = 0 }  //  #
                7 -> { eAcc1 = 1; accCount = 1 }  // #    #
                8 -> { eAcc1 = 1; accCount = -1 } // #    b
            }

            // This branch is empty, so a matching pair falls through to the outer while(true) and
            // a new pair is drawn.
            if (firstNote?.tone == 1 && eAcc1 == 1 || firstNote?.tone == 4 && eAcc1 == 1 || firstNote?.tone == 8 && eAcc1 == 1 || firstNote?.tone == 11 && eAcc1 == 1 ||
                answerInterval?.tone == 1 && accCount == 1 || answerInterval?.tone == 4 && accCount == 1 || answerInterval?.tone == 8 && accCount == 1 || answerInterval?.tone == 11 && accCount == 1 ||
                firstNote?.tone == 2 && eAcc1 == -1 || firstNote?.tone == 5 && eAcc1 == -1 || firstNote?.tone == 9 && eAcc1 == -1 || firstNote?.tone == 12 && eAcc1 == -1 ||
                answerInterval?.tone == 2 && accCount == -1 || answerInterval?.tone == 5 && accCount == -1 || answerInterval?.tone == 9 && accCount == -1 || answerInterval?.tone == 12 && accCount == -1) {
                // B#, B#, E#, E#, Cb, Fb, Cb, Fb,
                // B#, B#, E#, E#, Cb, Fb, Cb, Fb,
            } else {
                if (currentTone == 1) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 0)
                    { answerText = getString(R.string.h_p1) } else { continue }
                }
                if (currentTone == 2) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 1)
                    { answerText = getString(R.string.h_m2) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 2)
                        { answerText = getString(R.string.h_M2) } else { continue }
                    }
                }
                if (currentTone == 3) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 3)
                    { answerText = getString(R.string.h_m3) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 4)
                        { answerText = getString(R.string.h_M3) } else { continue }
                    }
                }
                // Semitone(2,5) and Semitone(5,10) are degree 4. Their distance is 10 - 5 = 5,
                // which is h_p4, or 6 with accCount = 1, which is h_A4.
                if (currentTone == 4) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 5)
                    { answerText = getString(R.string.h_p4) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 6)
                        { answerText = getString(R.string.h_A4) } else { continue }
                    }
                }
                // The degree and the semitone distance, including accidentals, must agree.
                // Otherwise continue redraws. Semitone(3,7) and Semitone(7,14) with no accidentals
                // give 14 - 7 = 7, which is h_p5. With accCount = -1 they give 6, which is h_d5.
                if (currentTone == 5) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 6)
                    { answerText = getString(R.string.h_d5) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 7)
                        { answerText = getString(R.string.h_p5) } else { continue }
                    }
                }
                if (currentTone == 6) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 8)
                    { answerText = getString(R.string.h_m6) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 9)
                        { answerText = getString(R.string.h_M6) } else { continue }
                    }
                }
                if (currentTone == 7) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 10)
                    { answerText = getString(R.string.h_m7) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 11)
                        { answerText = getString(R.string.h_M7) } else { continue }
                    }
                }
                if (currentTone == 8) {
                if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 12) { answerText = getString(R.string.h_p8)} else { continue }
                }
                // 가장 낮은 음(tone 0)에는 b을 붙이지 않음
                if (firstNote!!.tone == 0 && eAcc1 == -1 || answerInterval!!.tone == 0 && accCount == -1) {continue}
                // 가장 높은 음(tone 14)에는 #을 붙이지 않음
                if (firstNote!!.tone == 14 && eAcc1 == 1 || answerInterval!!.tone == 14 && accCount == 1) {continue }

                // Each name is kept once. From degrees 1, 4, 5 and 8 only h_p1, h_p4, h_A4, h_d5,
                // h_p5 and h_p8 can pass, so five distinct names must come from these six.
                if (intervalSet.contains(answerText)) continue // 같은 음정 이름이 중복되지 않도록 거름
                intervalSet.add(answerText)
                intervalButtons.add(IntervalData(firstNote!!, eAcc1, answerInterval!!, accCount, answerText, currentTone))
                // Questions are appended, not replaced. The list must be cleared first, or this
                // returns as soon as it already holds five.
                if (intervalButtons.size >= 5) return
            }
        }
    }

    /**
     * View sizes are 0 until layout has run, so this must run after layout. Otherwise every
     * position is 0.
     */
    fun measureStaff() {
        val staffLayout = findCachedView(R.id. ear_staff1) as ConstraintLayout
        staffHeight = staffLayout.height // 전체 악보 길이

        // 기준 위치 (악보 높이의 75%)
        baseFrequency = staffHeight.toFloat() * 75.0f / 100

        // 음표 위치 0~14 (악보 높이 기준 %)
        val toneData = arrayOf(
            (staffHeight * 70.0 / 100).toFloat(), (staffHeight * 65.0 / 100).toFloat(), (staffHeight * 60.0 / 100).toFloat(),
            (staffHeight * 55.0 / 100).toFloat(), (staffHeight * 50.0 / 100).toFloat(), (staffHeight * 45.0 / 100).toFloat(),
            (staffHeight * 40.0 / 100).toFloat(), (staffHeight * 35.0 / 100).toFloat(), (staffHeight * 30.0 / 100).toFloat(),
            (staffHeight * 25.0 / 100).toFloat(), (staffHeight * 20.0 / 100).toFloat(), (staffHeight * 15.0 / 100).toFloat(),
            (staffHeight * 10.0 / 100).toFloat(), (staffHeight * 5.0 / 100).toFloat(), (staffHeight * 0.0 / 100).toFloat()
        )
        // 톤 데이터 저장
        this.toneData = ArrayList(toneData.toList())

        // The note starts at index 7, the middle of the 0~14 range.
        currentNote = this.toneData[7]

        val staffLayout2 = findCachedView(R.id. ear_staff1) as ConstraintLayout
        val staffWidth3 = staffLayout2.width

        // 음표 표시 위치 및 경계 계산 (악보의 가로 중간쯤)
        answerIndex = staffWidth3
        // staffWidth3 * 46 / 100 is integer math, so it is truncated before toFloat. Width 1001
        // gives 460, while the Double math on the next line keeps fractions.
        leftBound = (staffWidth3 * 46 / 100).toFloat()
        rightBound = (staffWidth3 * 52.0 / 100).toFloat()

        val staffLayout3 = findCachedView(R.id. ear_staff2) as ConstraintLayout
        val staffWidth4 = staffLayout3.width

        // 음표 표시 위치 및 경계 계산 (악보의 가로 중간쯤)
        selectedIndex = staffWidth4
        noteXStart = (staffWidth4 * 44.6 / 100).toFloat()
        noteXEnd = (staffWidth4 * 55.0 / 100).toFloat()
        noteYStart = (staffWidth4 * 54.0 / 100).toFloat()

        val staffLayout4 = findCachedView(R.id. ear_back3) as ConstraintLayout
        val staffWidth5 = staffLayout4.width

        // ear_back3 너비 기준 가로 위치 계산
        backOffset1 = (staffWidth5 * 1.0 / 100).toFloat()
        val staffLayout5 = findCachedView(R.id. ear_back3) as ConstraintLayout
        val staffWidth6 = staffLayout5.width

        backOffset2 = (staffWidth6 * 22.0 / 100).toFloat()
        val staffLayout6 = findCachedView(R.id. ear_back3) as ConstraintLayout
        val staffWidth7 = staffLayout6.width

        backOffset3 = (staffWidth7 * 86.0 / 100).toFloat()
        val staffLayout7 = findCachedView(R.id. ear_back3) as ConstraintLayout
        val staffWidth8 = staffLayout7.width

        backOffset4 = (staffWidth8 * 65.0 / 100).toFloat()
    }
}
