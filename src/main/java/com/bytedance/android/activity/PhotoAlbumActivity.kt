/*
 * Lets the user pick one image from the device's shared image collection and pass it on for
 * translation. loadImages queries MediaStore once during init, newest first, and the resulting
 * beans feed a GenericAdapterV2 whose bind callback wires each row. Selection is single-choice and
 * held in two activity fields, lastSelectedPos and photoImageUri, which every tap or checkbox
 * change rewrites through updateSelection before the affected rows are rebound. The translate
 * button reads photoImageUri, so it does something only after a selection exists.
 */
package com.bytedance.android.activity

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.android.bean.PhotoImageBean
import com.bytedance.android.databinding.AuditActivityPhotoAlbumBinding
import com.bytedance.android.databinding.AuditItemsImageLayoutBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.GenericAdapterV2
import com.gyf.immersionbar.ImmersionBar

class PhotoAlbumActivity : BaseActivity<AuditActivityPhotoAlbumBinding>() {
    companion object {
        /**
         * The flags are added only when isNeedNewTask is true; the retake button in
         * PhotoTranslationActivity passes true to return to an album already on the back stack.
         */
        fun start(context: Activity, isNeedNewTask: Boolean = false) {
            context.startActivity(Intent(context, PhotoAlbumActivity::class.java).also {
                if (isNeedNewTask) {
                    it.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            })
        }
    }

    private lateinit var photoAdapter: GenericAdapterV2<PhotoImageBean, AuditItemsImageLayoutBinding>

    private fun getPhotoAdapter(): GenericAdapterV2<PhotoImageBean, AuditItemsImageLayoutBinding> {
        return GenericAdapterV2(object :
            ((AuditItemsImageLayoutBinding, PhotoImageBean, Int) -> Unit) {
            private fun onItemClick(
                childBinding: AuditItemsImageLayoutBinding,
                activity: PhotoAlbumActivity,
                pos: Int,
                bean: PhotoImageBean,
                view: View?
            ) {
                // A row tap inverts what the checkbox currently shows; the checkbox itself is not
                // set here, the rebind triggered by updateSelection redraws it from
                // lastSelectedPos.
                updateSelection(activity, pos, bean, !childBinding.checkedStatus.isChecked)
            }

            private fun onCheckedChanged(
                activity: PhotoAlbumActivity,
                pos: Int,
                bean: PhotoImageBean,
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                // Posting defers the update to a later main-thread message, so adapter
                // notifications are not issued from inside the checkbox's own change callback.
                buttonView.post { postSelection(isChecked, activity, pos, bean) }
            }

            private fun postSelection(
                isChecked: Boolean,
                activity: PhotoAlbumActivity,
                pos: Int,
                bean: PhotoImageBean
            ) {
                updateSelection(activity, pos, bean, isChecked)
            }

            private fun updateSelection(
                activity: PhotoAlbumActivity,
                pos: Int,
                bean: PhotoImageBean,
                checked: Boolean
            ) {
                // The previous row is notified before lastSelectedPos changes, but rebinds run on
                // a later layout pass, so it draws unchecked. E.g. with 3 selected, tapping 7
                // notifies rows 3 and 7 and only 7 shows checked.
                if (checked) {
                    activity.photoAdapter.notifyItemChanged(activity.lastSelectedPos)
                    activity.lastSelectedPos = pos
                    activity.photoImageUri = bean.uri
                    activity.photoAdapter.notifyItemChanged(pos)
                } else {
                    // Unchecking clears both fields, so the translate button does nothing again.
                    activity.lastSelectedPos = RecyclerView.NO_POSITION
                    activity.photoImageUri = null
                    activity.photoAdapter.notifyItemChanged(pos)
                }
                // At most one image can be selected, so the counter is only ever 0 or 1.
                activity.binding.checkedText.text =
                    if (activity.photoImageUri == null) "0" else "1"
            }

            override fun invoke(
                childBinding: AuditItemsImageLayoutBinding,
                bean: PhotoImageBean,
                pos: Int
            ) {
                val activity = this@PhotoAlbumActivity
                childBinding.root.setOnClickListener { onItemClick(childBinding, activity, pos, bean, it) }
                // Detaching the listener first stops the restored check state from firing
                // onCheckedChanged and looping back into updateSelection; it is reattached with
                // this row's pos and bean.
                childBinding.checkedStatus.setOnCheckedChangeListener(null)
                // Check state comes only from lastSelectedPos, so a recycled view never keeps
                // another row's tick.
                childBinding.checkedStatus.isChecked = (activity.lastSelectedPos == pos)
                childBinding.checkedStatus.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCheckedChanged(activity, pos, bean, buttonView, isChecked)
                }
                Glide.with(childBinding.image).load(bean.uri).centerCrop().into(childBinding.image)
            }
        }, AuditItemsImageLayoutBinding::class)
    }

    /**
     * NO_POSITION means nothing is selected.
     */
    private var lastSelectedPos = RecyclerView.NO_POSITION

    /**
     * Always changed together with lastSelectedPos; null when nothing is selected.
     */
    private var photoImageUri: Uri? = null

    private fun loadImages(): ArrayList<PhotoImageBean> {
        val images = arrayListOf<PhotoImageBean>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"
        val query = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )
        // A null cursor yields an empty list; use closes the cursor even if reading throws.
        query?.use { cursor ->
            val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val displayName = cursor.getString(nameIndex)
                val dateTaken = cursor.getLong(dateIndex)
                // For example, id 42 gives the collection URI with 42 appended; this is the value
                // Glide loads and the translation screen receives.
                val contentUri: Uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                val image = PhotoImageBean(id, displayName, contentUri, dateTaken)
                images.add(image)
            }
        }
        return images
    }

    override fun init() {
        ImmersionBar.with(this).init()
        photoAdapter = getPhotoAdapter().apply {
            this.submitList(loadImages())
        }
        binding.backImg.setOnClickListener {
            finish()
        }
        binding.photoRecyclerView.apply {
            this.adapter = photoAdapter
            // With no item animator, notifyItemChanged redraws rows directly instead of
            // cross-fading them.
            itemAnimator = null
        }
        binding.gotoPhotoTranslation.setOnClickListener {
            photoImageUri?.let {
                PhotoTranslationActivity.start(this@PhotoAlbumActivity, it)
            }
        }
    }

    override fun getVB(): AuditActivityPhotoAlbumBinding {
        return AuditActivityPhotoAlbumBinding.inflate(layoutInflater)
    }

}
