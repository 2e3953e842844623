/*
 * Shows the stickers of one category in a four-column grid, with a horizontal row of category
 * names above. Tapping a name swaps the grid's data; tapping a sticker ends the activity with a
 * result.
 */
package com.taltano.logo.moban.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.taltano.logo.moban.R
import com.taltano.logo.moban.adapter.HomeAdapter
import com.taltano.logo.moban.adapter.TextTabAdapter
import com.taltano.logo.moban.base.BaseActivity
import com.taltano.logo.moban.utils.ThisUtils

/**
 * The sticker picker: category tabs over that category's stickers; a tap returns "pos" and "flag".
 */
class SuckActivity : BaseActivity() {
    /**
     * The shown category; it starts at 0 to match the grid's first data, and it is what the result
     * reports.
     */
    private var tab = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_suck
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("贴纸")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }

        val stickers = HomeAdapter(ThisUtils.gettz(tab).toMutableList())
        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv).adapter = stickers
        stickers.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("pos", tab).putExtra("flag", position))
            finish()
        }

        val tabs = TextTabAdapter(resources.getStringArray(R.array.sticker_names).toMutableList())
        findViewById<RecyclerView>(R.id.rv_tab).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_tab).adapter = tabs
        tabs.setOnItemClickListener { _, _, position ->
            tab = position
            tabs.setSelectedPosition(position)
            stickers.setList(ThisUtils.gettz(position))
        }
    }
}
