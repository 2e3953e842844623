/*
 * Sets up the start screen's pager with two fragment pages and makes each of two text labels jump
 * the pager to its page.
 */
package com.taltano.logo.moban.activity

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.taltano.logo.moban.R
import com.taltano.logo.moban.adapter.FragmentPageAdapter
import com.taltano.logo.moban.base.BaseActivity
import com.taltano.logo.moban.base.BaseFragment
import com.taltano.logo.moban.fragment.HomeFragment
import com.taltano.logo.moban.fragment.MineFragment

/**
 * The start: templates and mine, paged, with a label for each under the pager.
 */
class MainActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init() {
        val pager = findViewById<ViewPager>(R.id.vp)
        // List order fixes the page indexes: HomeFragment is page 0 and MineFragment page 1, which
        // the label listeners below rely on.
        pager.adapter = FragmentPageAdapter(supportFragmentManager, arrayListOf<BaseFragment>(HomeFragment(), MineFragment()))
        findViewById<TextView>(R.id.tv_home).setOnClickListener { pager.currentItem = 0 }
        findViewById<TextView>(R.id.tv_mine).setOnClickListener { pager.currentItem = 1 }
    }
}
