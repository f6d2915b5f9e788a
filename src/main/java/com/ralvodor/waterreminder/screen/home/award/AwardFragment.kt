/*
 * Shows a dialog for one earned award, chosen by an integer type passed through the fragment
 * arguments. newInstance puts the type in a Bundle, onCreate reads it back, and onViewCreated
 * picks the matching title, description and large image from the Constants award codes. It also
 * keeps the image id in a field for later use. Three buttons act on the result: close dismisses,
 * see-all dismisses and hands control to the hosting MainActivity, and share writes the award
 * image to a JPEG and offers it with an HTML message through the system chooser.
 */
package com.ralvodor.waterreminder.screen.home.award

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.DialogFragment
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.extension.requireView
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.screen.main.MainActivity
import java.io.File
import java.io.FileOutputStream

class AwardFragment: DialogFragment() {

    private var type = 0
    /**
     * Drawable id of the award being shown, set in onViewCreated and read again by the share
     * listener to decode the image it writes to disk; stays 0 until a type branch matches.
     */
    private var awardImageResourceId = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only taps outside the dialog are ignored here; the dialog still closes through dismiss()
        // in the button listeners below.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects an Int stored under "award_type", which newInstance always puts there; the cast
        // to Int fails if the arguments or that key are missing.
        type = arguments?.get("award_type") as Int
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.award_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once the layout has been inflated, so the views it looks up already exist; the
        // award texts are filled in afterwards by the when block.
        setupView()

        // Each branch sets the same three views plus the image field from one Constants code; a
        // type matching no branch leaves the layout's default texts and awardImageResourceId at 0.
        when (type) {
            Constants.AWARD_FIRST_GLASS -> {
                awardImageResourceId = R.drawable.ic_achievements_01_big

                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string.first_glass)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_your_first_glass)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_01_big)
            }
            Constants.AWARD_FIRST_DAY -> {
                awardImageResourceId = R.drawable.ic_achievements_02_big

                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string.first_day)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_your_first_day)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_02_big)
            }
            Constants.AWARD_ONE_WEEK -> {
                awardImageResourceId = R.drawable.ic_achievements_03_big

                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string.one_week)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_completing_your_first_week)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_03_big)
            }
            Constants.AWARD_THIRTY_DAYS -> {
                awardImageResourceId = R.drawable.ic_achievements_04_big

                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string._30_days)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_completing_your_first_30_days)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_04_big)
            }
            Constants.AWARD_ONE_HUNDRED -> {
                awardImageResourceId = R.drawable.ic_achievements_05_big

                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string._100_days)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_completing_your_first_100_days)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_05_big)
            }
            Constants.AWARD_ONE_YEAR -> {
                awardImageResourceId = R.drawable.ic_achievements_06_big

                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string._365_days)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_completing_your_first_365_days)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_06_big)
            }
        }


        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener { dismiss() }

        // The click dismisses first and then casts the host activity, so this fragment must be
        // shown from a MainActivity.
        requireView().findViewById<Button>(R.id.seeAllAwardsButton).setOnClickListener {
            dismiss()
            (activity as MainActivity).openSettings()
        }

        requireView().findViewById<Button>(R.id.shareButton).setOnClickListener {

            // Decodes the drawable chosen in onViewCreated, which is why that id is kept in a
            // field rather than only passed to the ImageView.
            val icon = BitmapFactory.decodeResource(resources, awardImageResourceId)
            // The file name is fixed, so each share overwrites the image written by the previous
            // one in the public pictures folder.
            var path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() +
                    "/" + "LatestShare.jpg"
            val f = File(path)

            try {
                val out = FileOutputStream(f)
                // 100 is the highest JPEG quality setting.
                icon.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            path = f.path

            // The share text is the store link built from this package name, then a line break
            // and the award description. The text is read as HTML, where a newline is a space.
            val bodyContent = getString(R.string.drink_enough_water_txt, "https://play.google.com/store/apps/details?id=" + context?.packageName) + "<br>" +
                    requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text.toString()

            val htmlContent:Spanned
            // Html.fromHtml(String) is deprecated from API 24 on, and FROM_HTML_MODE_LEGACY keeps
            // the same parsing as the one-argument form used on older versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                htmlContent = Html.fromHtml(bodyContent, Html.FROM_HTML_MODE_LEGACY);
            } else {
                htmlContent = Html.fromHtml(bodyContent);
            }


            // Builds a file-scheme URI from the absolute path, which the receiving app uses to
            // read the written JPEG.
            val uri = Uri.parse("file://" + path)
            val share = Intent(Intent.ACTION_SEND)
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The extra holds the parsed Spanned, so the br tag from bodyContent reaches the
            // receiver as a line break.
            share.putExtra(Intent.EXTRA_TEXT, htmlContent);
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.type="image/jpg";//This is to share image and text
            // Wrapping the intent in a chooser shows the app picker on every share instead of
            // reusing a default handler.
            startActivity(Intent.createChooser(share, "Share with"))
        }

    }

    /**
     * Applies the useBold extension to the two headline texts, the award name and description, and
     * both action buttons.
     */
    private fun setupView() {
        requireView().findViewById<TextView>(R.id.congratulationsTextView).useBold()
        requireView().findViewById<TextView>(R.id.youGotAwardTextView).useBold()
        requireView().findViewById<TextView>(R.id.awardNameTextView).useBold()
        requireView().findViewById<TextView>(R.id.awardDescriptionTextView).useBold()
        requireView().findViewById<Button>(R.id.shareButton).useBold()
        requireView().findViewById<Button>(R.id.seeAllAwardsButton).useBold()
    }

    companion object {

        /**
         * Stores the type under "award_type", the same key onCreate reads back; creating the
         * fragment any other way leaves that key unset.
         */
        fun newInstance(type: Int): AwardFragment {
            val fragment = AwardFragment()
            val args = Bundle()
            args.putInt("award_type", type)
            fragment.arguments = args
            return fragment
        }
    }

}
