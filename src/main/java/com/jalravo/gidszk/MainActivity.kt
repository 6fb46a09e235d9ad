/*
 * Computes and shows the current year's meeting dates: the fourth Saturday of February, April,
 * June, August and October, the fourth Wednesday of January, March, May, July, September and
 * November, and no meeting in December. All the work runs in the btSet click listener. It counts
 * the days from 1 January 1900 to the end of last year and reduces the count to a weekday offset.
 * From that it finds January's first Saturday and first Wednesday, then steps a week at a time
 * across month ends into a per-month table. It prints each month's fourth entry and writes it to
 * the month text views.
 */
package com.jalravo.gidszk

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDateTime
import java.time.Year

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The views are looked up once and captured by the click listener, so the table is only
        // computed when btSet is pressed.
        val tvYear = findViewById<TextView>(R.id.tvYear)
        val tvMd1 = findViewById<TextView>(R.id.tvMd1)
        val tvMd2 = findViewById<TextView>(R.id.tvMd2)
        val tvMd3 = findViewById<TextView>(R.id.tvMd3)
        val tvMd4 = findViewById<TextView>(R.id.tvMd4)
        val tvMd5 = findViewById<TextView>(R.id.tvMd5)
        val tvMd6 = findViewById<TextView>(R.id.tvMd6)
        val tvMd7 = findViewById<TextView>(R.id.tvMd7)
        val tvMd8 = findViewById<TextView>(R.id.tvMd8)
        val tvMd9 = findViewById<TextView>(R.id.tvMd9)
        val tvMd10 = findViewById<TextView>(R.id.tvMd10)
        val tvMd11 = findViewById<TextView>(R.id.tvMd11)
        val tvMd12 = findViewById<TextView>(R.id.tvMd12)
        val tvCheck =findViewById<TextView>(R.id.tvCheck)

        val Btset =findViewById<Button>(R.id.btSet)
        Btset.setOnClickListener  {
            println("Hello World!")

            // Index 0 is padding so months can be used as indexes 1 to 12.
            var md = arrayOfNulls<Int>(13)
            md[0] = 0
            md[1] = 31
            md[2] = 28
            md[3] = 31
            md[4] = 30
            md[5] = 31
            md[6] = 30
            md[7] = 31
            md[8] = 31
            md[9] = 30
            md[10] = 31
            md[11] = 30
            md[12] = 31

            val weeks = 7
            val february = 2
            // d[m][i] holds the date of the i-th chosen weekday in month m; row 13 takes the first
            // date that spills past December, and columns 1 to 5 suffice since no month has six of
            // one weekday.
            val d = arrayOfNulls<IntArray>(14)
            for (m in 0..13) {
                d[m] = IntArray(7)
            }

            var db = 0  //週のアタマ曜日
            var m = 1  //月
            var y = 1900L  //年
            val current = LocalDateTime.now()
            val ynstart = current.year
            var yn = ynstart.toLong()  //今年

            tvYear.text = ("$yn" + "年")

            //過去分
            var da = 0  // 1900年から前年末までの日数
                // 1 January 1900 was a Monday, so this total modulo 7 is how far past Monday the
                // current year's 1 January falls; for 2024, 124 years with 30 leap days give 45290
                // days, which is 0 modulo 7.
                while(y <= yn-1) {

                    for( m in 1..12) {
                        da += md[m]!!

                    //閏年判定
                        if(Year.isLeap(y) && m == february) ++da  // 閏年は２月が29日
                    }

                        if(y == yn-1) {
                            break
                        }
                        ++y
                    }


            // step1: 各月の第4土曜日
            m = 1
            da %= weeks  //週の日数で記録を剪定

            // With r = da modulo 7 this yields 6 - r, which is January's first Saturday for r from
            // 0 to 5, and 0 for r = 6.
            da ++
            db = weeks - da  //今年の月初日と同曜日の日
            // Saved for step 2, since Wednesday falls four days after Saturday.
            val dbback = db
            da = 0

            // With the wrap below, db becomes the date of January's first Saturday, in 1..7.
            // That is 6 - r, or 7 when r = 6, so 2024 gives 6.
            db = (1 + db + 6)  //今年の月初日と同曜日の日
            if(db > weeks)db -= weeks

            var i = 1  // 月内で何回目か
            // Set only after the past-years sum, which relies on 28 plus the leap check instead.
            if(Year.isLeap(yn)){
                md[2] = 29
            }

            db %= weeks // A=今年の月初日と同曜
            if(db == 0)db += weeks  //A+7
            da = db // A
            d[m]!![i] = da
            i++

            while(m < 13) {
                da = da + weeks
                if(da > md[m]!!){  // 次予定の日
                    da -= md[m]!!
                    m++
                    i = 1
                    d[m]!![i] = da
                    i++
                }else if(da == md[m]!!){
                    d[m]!![i] = da
                    da -= md[m]!!
                    m++
                    i = 1
                }else{
                    d[m]!![i] = da
                    i++
                }

            }

            // These must be read before step 2, which overwrites d.
            var m1 = d[2]!![4].toString() + "日　土曜日"
            var m2 = d[4]!![4].toString() + "日　土曜日"
            var m3 = d[6]!![4].toString() + "日　土曜日"
            var m4 = d[8]!![4].toString() + "日　土曜日"
            var m5 = d[10]!![4].toString() + "日　土曜日"
            var m6 = "定例会は開催しません。"

            // step2: 各月の第4水曜日
            m = 1
            db = dbback
            // For 2024, 6 + 4 = 10 wraps to 3, so January's fourth Wednesday is the 24th.
            db += 4
            if(db > weeks){
                db -= weeks
            }
            i = 1
            da = db
            if(da == 0) da += weeks
            d[m]!![i] = da
            i++

            var m7 = ""
            var m8 = ""
            var m9 = ""
            var m10 = ""
            var m11 = ""
            var m12 = ""

            while(m < 13) {

                da = da + weeks


                if(da > md[m]!!){
                    da -= md[m]!!
                    m++
                    i = 1
                    d[m]!![i] = da
                    i++
                }else if(da == md[m]!!) {
                    d[m]!![i] = da
                    da -= md[m]!!
                    m++
                    i = 1
                }else {
                    d[m]!![i] = da
                    i++
                }

            }

            m7 = d[1]!![4].toString() + "日　水曜日"
            m8 = d[3]!![4].toString() + "日　水曜日"
            m9 = d[5]!![4].toString() + "日　水曜日"
            m10 = d[7]!![4].toString() + "日　水曜日"
            m11 = d[9]!![4].toString() + "日　水曜日"
            m12 = d[11]!![4].toString() + "日　水曜日"


            println("みどり会")
            //年開催日一覧
            var s = yn.toString() + "年開催日一覧"
            println(s)

            // The printed list alternates the two sets, with odd months taking the Wednesday
            // strings and even months the Saturday strings.
            println("1月 " + m7)
            println("2月 $m1")
            println("3月 $m8")
            println("4月 $m2")
            println("5月 $m9")
            println("6月 $m3")
            println("7月 $m10")
            println("8月 $m4")
            println("9月 $m11")
            println("10月 $m5")
            println("11月 $m12")
            println("12月は定例会は開催しません。")

            //picをわかりやすくセット
            tvMd1.text = m7
            // tvMdN shows month N, following the same order as the printed list.
            tvMd2.text = m1
            tvMd3.text = m8
            tvMd4.text = m2
            tvMd5.text = m9
            tvMd6.text = m3
            tvMd7.text = m10
            tvMd8.text = m4
            tvMd9.text = m11
            tvMd10.text = m5
            tvMd11.text = m12
            tvMd12.text = m6
        }

    }
}
