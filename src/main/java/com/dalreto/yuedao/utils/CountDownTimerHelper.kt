/*
 * Turns a TextView into a countdown label: each tick disables and greys it and shows the seconds
 * left, and finishing re-enables it with the app colour and retry text.
 */
package com.dalreto.yuedao.utils

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import com.dalreto.yuedao.R

class CountDownTimerHelper(
    var millis: Long,
    var countDownInterval: Long,
    var view: TextView,
    var context: Context,
) : CountDownTimer(millis, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // 倒计时期间设置不可点击
        view.isClickable = false
        view.setTextColor(Color.parseColor("#999999"))
        // Integer division truncates, so 4999 ms left shows as 4 s.
        view.text = String.format("%s s", millisUntilFinished / 1000)
    }

    override fun onFinish() {
        view.text = "重新获取"
        // 设置可点击
        view.isClickable = true
        // 颜色设置为 app_purple
        view.setTextColor(context.resources.getColor(R.color.app_purple))
    }
}
