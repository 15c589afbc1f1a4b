/*
 * Runs the photo flow end to end: Photos answers MediaStore queries for three images,
 * PhotoAlbumActivity lists them newest first in a 3-column grid with single selection, and the
 * chosen URI goes to PhotoTranslationActivity. That activity reads the image, sends it to a
 * MockWebServer with TranslateApiStandIn, and shows the returned image. A failed request ends in
 * the failure toast. Helpers pump the main looper and poll up to 10 s.
 */
package com.bytedance.android

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.*
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.util.Base64
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.activity.*
import com.bytedance.android.sign.ApiSigner
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.TranslateApiStandIn

/** The host's MediaStore: three images, stored oldest, newest, middle. */
class Photos : ContentProvider() {
    private val rows = listOf(1L to 1000L, 2L to 3000L, 3L to 2000L)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        // Honours only DATE_TAKEN ordering: DESC gives ids 2, 3, 1; ASC or the bare column gives
        // 1, 3, 2; any other order, null included, keeps storage order 1, 2, 3. Projection and
        // selection are ignored.
        val sorted = when (sortOrder) {
            "${Media.DATE_TAKEN} DESC" -> rows.sortedByDescending { it.second }
            "${Media.DATE_TAKEN} ASC", Media.DATE_TAKEN -> rows.sortedBy { it.second }
            else -> rows
        }
        // Every row has the same three columns, with display name p<id>.png.
        return MatrixCursor(arrayOf(Media._ID, Media.DISPLAY_NAME, Media.DATE_TAKEN)).apply { sorted.forEach { addRow(arrayOf(it.first, "p${it.first}.png", it.second)) } }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * Native graphics make Bitmap compress, decode and sameAs work on real pixels, which
 * translationShowsTheReturnedImageAndRemakeGoesBack compares.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTest {
    private val server = MockWebServer()

    @Before
    fun setUp() { Robolectric.setupContentProvider(Photos::class.java, "media") }

    @After
    fun tearDown() = server.shutdown()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Unlike FastTranslationTest's helper, this one asserts at the end, so a timeout fails the
        // test.
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    private fun translate(secret: String): PhotoTranslationActivity {
        server.dispatcher = TranslateApiStandIn(secret)
        ApiSigner.endpointSchema = "http"
        ApiSigner.endpointHost = "127.0.0.1:${server.port}"
        // As a stream: a provider's openFile needs java.io opened on JDK 17
        val png = ByteArrayOutputStream().also {
            // A solid 40 by 30 red PNG; PNG is lossless, so decoding the bytes gives back the same
            // pixels.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Id 2 is the newest row, the one the album test hands over.
        val uri = Uri.parse("content://media/external/images/media/2")
        // The lambda builds a new stream on each call, so every open of the URI reads the whole
        // PNG.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        val intent = Intent().putExtra(PhotoTranslationActivity.PHOTO_URI, uri.toString())
        return Robolectric.buildActivity(PhotoTranslationActivity::class.java, intent).setup().get()
    }

    @Test
    fun albumSelectsOnePhotoAndHandsItOver() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_photo_translation).performClick()
        val albumIntent = shadowOf(main).nextStartedActivity
        assertEquals(PhotoAlbumActivity::class.java.name, albumIntent.component?.className)
        val album = Robolectric.buildActivity(PhotoAlbumActivity::class.java, albumIntent).setup().get()
        idle()
        val grid = album.findViewById<RecyclerView>(R.id.photoRecyclerView)
        val counter = album.findViewById<TextView>(R.id.checkedText)
        val go = album.findViewById<View>(R.id.gotoPhotoTranslation)
        // Three columns, so all three test rows are laid out and findViewHolderForAdapterPosition
        // finds each of them.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        fun cell(pos: Int) = grid.findViewHolderForAdapterPosition(pos)!!.itemView
        fun tap(pos: Int) { cell(pos).performClick(); idle() }
        // state pairs the checked positions among the three rows with the counter text.
        fun state() = (0 until 3).filter { cell(it).findViewById<CheckBox>(R.id.checkedStatus).isChecked } to counter.text.toString()

        tap(1)
        assertEquals(listOf(1) to "1", state())
        tap(2)
        // Tapping another row moves the single selection rather than adding to it.
        assertEquals(listOf(2) to "1", state())
        tap(2)
        // Tapping the selected row clears it and the counter drops to 0.
        assertEquals(emptyList<Int>() to "0", state())
        go.performClick()
        // With nothing selected, the go button starts no activity.
        assertNull(shadowOf(album).nextStartedActivity)

        tap(0) // the newest image comes first
        go.performClick()
        val next = shadowOf(album).nextStartedActivity
        assertEquals(PhotoTranslationActivity::class.java.name, next.component?.className)
        // Position 0 is id 2 because the album sorts by DATE_TAKEN descending.
        assertEquals("content://media/external/images/media/2", next.getStringExtra("photo_uri"))
    }

    @Test
    fun translationShowsTheReturnedImageAndRemakeGoesBack() {
        val activity = translate("YOUR_SECRET_KEY")
        val image = activity.findViewById<ImageView>(R.id.photoImage)
        val photo = image.drawable
        assertNotNull(photo)
        // Compared by identity: the first drawable is the loaded photo, and the wait ends once the
        // response replaces it.
        waitFor { image.drawable !== photo }

        val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        val sentBytes = Base64.decode(body["Image"].asString, Base64.DEFAULT)
        val shown = (image.drawable as BitmapDrawable).bitmap
        // The base64 Image field is decoded back to a bitmap; the test expects the shown image to
        // match it pixel for pixel.
        assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(sentBytes, 0, sentBytes.size)))
        // The shown bitmap has exactly the ImageView's size.
        assertEquals(image.width to image.height, shown.width to shown.height)

        activity.findViewById<View>(R.id.remakeBtn).performClick()
        assertEquals(PhotoAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Remake opens the album again and finishes this activity, so it leaves no second
        // translation screen on the back stack.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedTranslationShowsToast() {
        translate("ANOTHER_SECRET")
        // With a different secret the request is refused, and the failure toast must appear within
        // 10 s.
        waitFor { ShadowToast.getTextOfLatestToast() == "翻译失败" }
    }
}
