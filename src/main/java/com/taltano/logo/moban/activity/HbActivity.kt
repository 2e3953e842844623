/*
 * Runs a logo editing screen built around one BeautifyImageView canvas inside the rlall container.
 * init wires four tabs, sizes the canvas to the aspect ratio passed as the "type" extra, and adds
 * an optional starting sticker. It also registers launchers for the media picker and for
 * SuckActivity, which returns stickers. The mode field is the state the tabs share with the color
 * picker: each tab click sets it, and the picker's confirm action reads it to decide whether the
 * color goes to a new text sticker or becomes a solid background. The crop tab shows a
 * CropFragment in fl_picture_edit, and the public crop methods let code holding this activity
 * drive the canvas. The top bar's right button leads to saving the canvas and recording its path.
 */
package com.taltano.logo.moban.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.taltano.logo.moban.R
import com.taltano.logo.moban.adapter.ImageCheckAdapter
import com.taltano.logo.moban.adapter.ImageSelectAdapter
import com.taltano.logo.moban.base.AppConfig
import com.taltano.logo.moban.base.BaseActivity
import com.taltano.logo.moban.edit.CropFragment
import com.taltano.logo.moban.entity.PictureModel
import com.taltano.logo.moban.base.BaseFragment
import com.taltano.logo.moban.utils.BitmapUtils
import com.taltano.logo.moban.utils.PermissionUtils
import com.taltano.logo.moban.utils.ThisUtils
import com.taltano.logo.moban.view.BeautifyImageView
import com.taltano.logo.moban.view.ColorPickerDialog
import com.taltano.logo.moban.view.DividerItemDecoration
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.muzhi.camerasdk.library.utils.PhotoUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.yyx.beautifylib.view.CropImageView

import common.base.ui.util.DisplayUtils

import org.jetbrains.anko.textColorResource

class HbActivity : BaseActivity() {
    // Selected tab: 1 text, 2 sticker, 3 background, 4 crop
    private var mode = 1
    /**
     * The fragment most recently passed to showFragment, kept so the next call can hide it; in
     * this class only cropFragment is ever passed there.
     */
    private var currentFragment: BaseFragment? = null

    /**
     * Created on the first crop tab click; later clicks show the same instance again.
     */
    private var cropFragment: CropFragment? = null

    /**
     * Assigned at the end of init; the sticker tab's click launches it, so init must have
     * completed before that tab is used.
     */
    private lateinit var suckLauncher: ActivityResultLauncher<Intent>

    /**
     * Each tab listener follows the same steps: set mode, show or hide the image-pick button, the
     * color button and the rv list, swap its own icon to the selected variant through
     * updateTabIcons, then do the tab's own work. The rv list is shared, so tabs 1 and 3 each
     * install their own adapter when clicked.
     */
    private fun bindEditTabs() {
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit1).setOnClickListener {
            mode = 1
            // Text tab: the pick-image button is hidden, while the palette list and the free color
            // button are shown.
            findViewById<QMUIAlphaImageButton>(R.id.qib_pics).visibility = View.GONE
            findViewById<QMUIAlphaImageButton>(R.id.qib_color).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE

            // setCompoundDrawables draws with the drawable's current bounds, and a freshly loaded
            // drawable has empty bounds, so every icon gets setBounds to its own minimum size
            // first.
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_wzs)!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            updateTabIcons(findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit1), drawable)

            // A new palette adapter is created on every click, so an earlier swatch highlight is
            // not kept.
            initColorList()
        }

        // Sticker tab: all three list controls are hidden, because the sticker is chosen in
        // SuckActivity instead.
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit2).setOnClickListener {
            findViewById<QMUIAlphaImageButton>(R.id.qib_pics).visibility = View.GONE
            findViewById<QMUIAlphaImageButton>(R.id.qib_color).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv).visibility = View.GONE

            mode = 2
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_scs)!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            updateTabIcons(findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit2), drawable)

            // Paint and crop are both switched off on the canvas before SuckActivity is launched.
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).isPaint(false)
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).isCrop(false)

            val intent = Intent(this, SuckActivity::class.java)
            // flagtype 2 is passed to SuckActivity; the chosen sticker comes back through the
            // suckLauncher callback registered in init, not here.
            intent.putExtra("flagtype", 2)
            suckLauncher.launch(intent)

        }

        // Background tab is the only one that shows all three controls: photo pick, free color,
        // and the background thumbnail list.
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit3).setOnClickListener {
            findViewById<QMUIAlphaImageButton>(R.id.qib_pics).visibility = View.VISIBLE
            findViewById<QMUIAlphaImageButton>(R.id.qib_color).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE

            mode = 3
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_bgs)!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            updateTabIcons(findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit3), drawable)
            initBackgroundList()
        }

        // Crop tab: the list controls are hidden, and crop settings are shown in CropFragment
        // inside fl_picture_edit.
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit4).setOnClickListener {
            findViewById<QMUIAlphaImageButton>(R.id.qib_pics).visibility = View.GONE
            findViewById<QMUIAlphaImageButton>(R.id.qib_color).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
            mode = 4
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_cjs)!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            updateTabIcons(findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit4), drawable)

            if (cropFragment == null) {
                cropFragment = CropFragment(this)
            }
            // showFragment commits 100 ms later, so the panel appears after a short delay.
            showFragment(cropFragment!!)
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).isPaint(false)
            // Crop mode is on only from this tab; hideEditPanel and saving switch it off again.
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).isCrop(true)
        }
    }

    /**
     * Thumbnails from getbgThumbs fill the list, but a click indexes getbg(), so both must hold
     * the same backgrounds in the same order; a position with no entry in getbg() makes the lookup
     * throw.
     */
    private fun initBackgroundList() {
        val adapter = ImageCheckAdapter(ThisUtils.getbgThumbs())
        findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                val backgroundRes = ThisUtils.getbg()[position]
                // The chosen resource is converted to a Bitmap because setImage takes a bitmap,
                // and the whole canvas image is replaced.
                val bitmap = BitmapUtils.drawableToBitmap(
                    ContextCompat.getDrawable(
                        context,
                        backgroundRes
                    )
                )
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(bitmap)
                // The highlight moves only after the image has been set.
                adapter.setSelectedPosition(position)
            }

        })
    }

    /**
     * Resets all four tabs to the unselected text color and icon, then gives only the clicked view
     * the selected icon and color; the reset must come first or it would overwrite the selection.
     */
    private fun updateTabIcons(view: QMUIAlphaTextView, drawable: Drawable) {
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit1).textColorResource = R.color.hbtvu
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit2).textColorResource = R.color.hbtvu
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit3).textColorResource = R.color.hbtvu
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit4).textColorResource = R.color.hbtvu


        val drawable1 = ContextCompat.getDrawable(context, R.mipmap.ic_wzu)!!
        drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit1).setCompoundDrawables(null, drawable1, null, null)

        val drawable2 = ContextCompat.getDrawable(context, R.mipmap.ic_scu)!!
        // Icons 2 to 4 take their bounds from drawable1's minimum size, so all four unselected
        // icons are drawn at the first icon's size.
        drawable2.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit2).setCompoundDrawables(null, drawable2, null, null)

        val drawable3 = ContextCompat.getDrawable(context, R.mipmap.ic_bju)!!
        drawable3.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit3).setCompoundDrawables(null, drawable3, null, null)

        val drawable4 = ContextCompat.getDrawable(context, R.mipmap.ic_cju)!!
        drawable4.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit4).setCompoundDrawables(null, drawable4, null, null)

        view.setCompoundDrawables(null, drawable, null, null)
        view.textColorResource = R.color.hbtv
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hb
    }

    /**
     * Runs super first, then asks for MANAGE_EXTERNAL_STORAGE; only onGranted is overridden in
     * this callback, so nothing here runs on refusal.
     */
    override fun saveWithPermission() {
        super.saveWithPermission()
        PermissionUtils.requestPermission(this, object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                // Stickers are locked and crop mode is switched off just before save(), which
                // returns the path of the written image.
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).stickerLocked(true)
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).isCrop(false)
                val path = findViewById<BeautifyImageView>(R.id.biv_picture_edit).save()

                // A PictureModel holding that path is stored, then a success toast is shown and
                // the screen closes.
                val picture = PictureModel()
                picture.path = path
                picture.save()

                Toast.makeText(this@HbActivity, "保存成功！", Toast.LENGTH_SHORT).show()
                finish()
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /**
     * Shows the first background and sizes the canvas to the aspect ratio chosen by [type].
     */
    private fun applyAspectRatio(type: Int) {
        // Index 0 of getbg() is the starting background, so that list must not be empty.
        val backgroundRes = ThisUtils.getbg()[0]
        val bitmap = BitmapUtils.drawableToBitmap(
            ContextCompat.getDrawable(
                context,
                backgroundRes
            )
        )
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(bitmap)
        // Every case registers a one-shot pre-draw listener on rlall, because its width and height
        // are known only after layout. Types 2 to 6 compute a height from the width and, if it
        // exceeds rlall's current height, change the width instead. Types 1 and 7 only set the
        // height, and any other type leaves rlall as laid out.
        when (type) {
            1 -> {
                findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself first, so the resize runs once rather
                            // than before every frame.
                            findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.removeOnPreDrawListener(
                                this
                            )
                            val layoutParams =
                                findViewById<RelativeLayout>(R.id.rlall).layoutParams
                            // Type 1 is square: the height is set to the width, with no fit check.
                            layoutParams.height = findViewById<RelativeLayout>(R.id.rlall).width
                            findViewById<RelativeLayout>(R.id.rlall).layoutParams =
                                layoutParams
                            // Returning true lets this frame draw; assigning layoutParams requests
                            // a new layout at the new size.
                            return true
                        }

                    }
                )
            }
            2 -> {
                findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.removeOnPreDrawListener(
                                this
                            )
                            val layoutParams =
                                findViewById<RelativeLayout>(R.id.rlall).layoutParams
                            // Type 2 is 2:3 portrait. Int division runs before the multiplication,
                            // so a width of 1081 gives 1081/2 = 540, then 1620, dropping the
                            // remainder.
                            val height =
                                findViewById<RelativeLayout>(R.id.rlall).width / 2 * 3
                            // With a width of 1080 and a height of 1500, the computed 1620 exceeds
                            // 1500, so the width becomes 1080/3*2 = 720 and the height is left as
                            // it was.
                            if (height > findViewById<RelativeLayout>(R.id.rlall).height) {
                                layoutParams.width =
                                    findViewById<RelativeLayout>(R.id.rlall).width / 3 * 2
                            } else {
                                layoutParams.height = height
                            }
                            findViewById<RelativeLayout>(R.id.rlall).layoutParams =
                                layoutParams
                            return true
                        }

                    }
                )
            }
            3 -> {
                findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.removeOnPreDrawListener(
                                this
                            )
                            val layoutParams =
                                findViewById<RelativeLayout>(R.id.rlall).layoutParams
                            // Type 3 is 3:4; a width of 1080 gives a height of 1440, and if rlall
                            // is only 1200 tall, the width becomes 1080/4*3 = 810 instead.
                            val height =
                                findViewById<RelativeLayout>(R.id.rlall).width / 3 * 4
                            if (height > findViewById<RelativeLayout>(R.id.rlall).height) {
                                layoutParams.width =
                                    findViewById<RelativeLayout>(R.id.rlall).width / 4 * 3
                            } else {
                                layoutParams.height = height
                            }
                            findViewById<RelativeLayout>(R.id.rlall).layoutParams =
                                layoutParams
                            return true
                        }

                    }
                )
            }
            4 -> {
                findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.removeOnPreDrawListener(
                                this
                            )
                            val layoutParams =
                                findViewById<RelativeLayout>(R.id.rlall).layoutParams
                            // Type 4 is 9:16; a width of 1080 gives 1080/9*16 = 1920.
                            val height =
                                findViewById<RelativeLayout>(R.id.rlall).width / 9 * 16
                            if (height > findViewById<RelativeLayout>(R.id.rlall).height) {
                                layoutParams.width =
                                    findViewById<RelativeLayout>(R.id.rlall).width / 16 * 9
                            } else {
                                layoutParams.height = height
                            }
                            findViewById<RelativeLayout>(R.id.rlall).layoutParams =
                                layoutParams
                            return true
                        }

                    }
                )
            }
            5 -> {
                findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.removeOnPreDrawListener(
                                this
                            )
                            val layoutParams =
                                findViewById<RelativeLayout>(R.id.rlall).layoutParams
                            // Type 5 is 3:2 landscape; a width of 1080 gives a height of 720,
                            // which fails the fit check only when rlall is shorter than that.
                            val height =
                                findViewById<RelativeLayout>(R.id.rlall).width / 3 * 2
                            if (height > findViewById<RelativeLayout>(R.id.rlall).height) {
                                layoutParams.width =
                                    findViewById<RelativeLayout>(R.id.rlall).width / 2 * 3
                            } else {
                                layoutParams.height = height
                            }
                            findViewById<RelativeLayout>(R.id.rlall).layoutParams =
                                layoutParams
                            return true
                        }

                    }
                )
            }
            6 -> {
                findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.removeOnPreDrawListener(
                                this
                            )
                            val layoutParams =
                                findViewById<RelativeLayout>(R.id.rlall).layoutParams
                            // Type 6 is 4:3 landscape; a width of 1080 gives a height of 810.
                            val height =
                                findViewById<RelativeLayout>(R.id.rlall).width / 4 * 3
                            if (height > findViewById<RelativeLayout>(R.id.rlall).height) {
                                layoutParams.width =
                                    findViewById<RelativeLayout>(R.id.rlall).width / 3 * 4
                            } else {
                                layoutParams.height = height
                            }
                            findViewById<RelativeLayout>(R.id.rlall).layoutParams =
                                layoutParams
                            return true
                        }

                    }
                )
            }
            7 -> {
                findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            findViewById<RelativeLayout>(R.id.rlall).viewTreeObserver.removeOnPreDrawListener(
                                this
                            )
                            val layoutParams =
                                findViewById<RelativeLayout>(R.id.rlall).layoutParams
                            // Type 7 is 16:9 with no fit check; a width of 1080 gives 1080/16 =
                            // 67, then 603, where exact arithmetic would give 607.5.
                            layoutParams.height =
                                findViewById<RelativeLayout>(R.id.rlall).width / 16 * 9
                            findViewById<RelativeLayout>(R.id.rlall).layoutParams =
                                layoutParams
                            return true
                        }

                    }
                )
            }
        }

        // The same bitmap is set again 100 ms later, so the canvas receives it a second time after
        // the pre-draw listener has had a frame to resize rlall.
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).postDelayed({
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(bitmap)
        }, 100L)

    }

    override fun init() {
        // mode stays 1 until a tab is clicked, so the color button behaves as the text tab at
        // start.
        bindEditTabs()
        // The "type" extra picks the aspect ratio, not the selected tab.
        applyAspectRatio(intent.getIntExtra("type", 1))
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("logo制作")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(
            R.mipmap.ic_down,
            R.id.top_bar_right_image
        )
            .setOnClickListener {
                // When AppConfig.canSave is false, the canvas is not saved here; requestSave from
                // the base class runs instead.
                if (AppConfig.canSave) {
                    saveWithPermission()
                } else {
                    requestSave()
                }
            }
        // The divider belongs to the RecyclerView, not to an adapter, so it stays when tabs 1 and
        // 3 swap adapters; adding it on each swap would stack duplicates.
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            DividerItemDecoration(
                activity,
                RecyclerView.VERTICAL,
                DisplayUtils.dp2px(activity, 10),
                Color.WHITE
            )
        )
        // A launch with a "pos" extra starts with one sticker on the canvas; only "pos" is
        // checked, so a missing "flag" defaults to index 0 of that category.
        if (intent.hasExtra("pos")) {
            val flag = intent.getIntExtra("flag", 0)
            val category = intent.getIntExtra("pos", 0)
            addStickerResource(ThisUtils.gettz(category)[flag])
        }


        findViewById<QMUIAlphaImageButton>(R.id.qib_color)
            .setOnClickListener { openColorPicker() }

        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so init has to run during creation.
        val pickImg =
            registerForActivityResult(MediaPickerContract()) { result: MediaPickerResult ->
                if (result.isPicker()) {
                    val bitmap = PhotoUtils.getBitmap(result.getFirstPath())
                    findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(bitmap)
                }
            }
        // Each click launches the picker with default MediaPickerParameter settings.
        findViewById<QMUIAlphaImageButton>(R.id.qib_pics)
            .setOnClickListener(PickerClickListener(pickImg))

        showBanner(findViewById<FrameLayout>(R.id.bannerView))

        // The sticker picker returns "flag" and "pos" the same way the launch intent does at
        // startup. flag must be a valid index into gettz(category). A cancelled result or missing
        // data adds nothing.
        suckLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val flag = data.getIntExtra("flag", 0)
                        val category = data.getIntExtra("pos", 0)
                        addStickerResource(ThisUtils.gettz(category)[flag])
                    }

                }
            }
    }

    /**
     * Palette list for the text tab: a click highlights the swatch and at once opens the text
     * dialog in that color.
     */
    private fun initColorList() {
        val adapter = ImageSelectAdapter(ThisUtils.getcolors())
        findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                adapter.setSelectedPosition(position)
                // The clicked index picks a color resource id, which getColor resolves to an ARGB
                // value.
                val colorRes = ThisUtils.getcolors()[position]
                showTextStickerDialog(ContextCompat.getColor(context, colorRes))
            }

        })
    }


    /**
     *  显示文字贴图编辑窗口
     */
    private fun showTextStickerDialog(defaultColor: Int) {
        // The builder is kept in scope so the confirm action can read builder.editText after the
        // dialog is shown.
        val builder = QMUIDialog.EditTextDialogBuilder(activity)

        builder.setPlaceholder("请输入内容")
        builder.setInputType(InputType.TYPE_CLASS_TEXT)
        // Cancel reuses the shared DismissDialogListener, which only closes the dialog.
        builder.addAction("取消", DismissDialogListener.instance)
        builder.addAction("确定", object : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog, i: Int) {
                // Input is trimmed, so whitespace-only text such as "  " counts as empty: the
                // dialog stays open with a toast, and no sticker is added.
                val text = builder.editText.text.toString().trim()
                if (text.isNotEmpty()) {
                    findViewById<BeautifyImageView>(R.id.biv_picture_edit).addTextSticker(text, defaultColor)
                    dialog.dismiss()
                } else {
                    Toast.makeText(this@HbActivity, "请输入内容", Toast.LENGTH_SHORT).show()
                }
            }
        })

        builder.show()
    }

    /**
     * Hides the fragment panel, switches off crop mode on the canvas, and clears the selected
     * state of cb_picture_edit3.
     */
    fun hideEditPanel() {
        findViewById<FrameLayout>(R.id.fl_picture_edit).visibility = View.GONE
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).isCrop(false)
        findViewById<QMUIAlphaTextView>(R.id.cb_picture_edit3).isSelected = false
    }

    /**
     * hideEditPanel runs first, so isCrop(false) reaches the canvas before crop() is called.
     */
    fun applyCrop() {
        hideEditPanel()
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).crop()
    }

    /**
     * Forwards the crop shape straight to the canvas; nothing is stored in this activity.
     */
    fun setCropMode(mode: CropImageView.CropMode) {
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setCropMode(mode)
    }

    /**
     * What happens on confirm depends on mode: 1 opens the text dialog with the picked color, 3
     * replaces the canvas with a solid bitmap, and any other mode ignores the color. Only tabs 1
     * and 3 make this button visible.
     */
    private fun openColorPicker() {
        val colorPickerDialog = ColorPickerDialog()
        colorPickerDialog.setColor(R.color.colora4)
            .setOnColorListener(object : ColorPickerDialog.OnColorListener {
                override fun onEnsure(color: Int) {
                    when (mode) {
                        1 -> {
                            showTextStickerDialog(color)
                        }
                        3 -> {
                            // The bitmap is a fixed 800 by 800 whatever the canvas size, and
                            // RGB_565 keeps no alpha channel, so a translucent pick is filled as
                            // opaque.
                            val bitmap = Bitmap.createBitmap(
                                800,
                                800, Bitmap.Config.RGB_565
                            )
                            bitmap.eraseColor(color)
                            findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(bitmap)
                        }
                        else -> {
                        }
                    }
                }
            }).show(supportFragmentManager, "color_picker")

    }

    /**
     * Adds the fragment to fl_picture_edit the first time and only shows it afterwards, hiding a
     * different current fragment in the same transaction.
     */
    private fun showFragment(fragment: BaseFragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        if (fragment.isAdded) {
            fragmentTransaction.show(fragment)
        } else {
            fragmentTransaction.add(R.id.fl_picture_edit, fragment)
        }

        if (currentFragment != null && currentFragment !== fragment) {
            fragmentTransaction.hide(
                currentFragment!!
            )
        }

        // currentFragment is updated at once, although the transaction is committed only when the
        // delayed task runs.
        currentFragment = fragment
        // The commit and making the panel visible happen together 100 ms later.
        findViewById<FrameLayout>(R.id.fl_picture_edit).postDelayed({
            fragmentTransaction.commit()
            findViewById<FrameLayout>(R.id.fl_picture_edit).visibility = View.VISIBLE
        }, 100L)
    }

    /**
     * Both the launch intent and the SuckActivity result end here, with an id taken from
     * ThisUtils.gettz.
     */
    private fun addStickerResource(res: Int) {
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).addSticker(res)
    }
}
