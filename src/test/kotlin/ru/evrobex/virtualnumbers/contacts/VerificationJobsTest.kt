/*
 * Robolectric tests drive the account-verification screens and the number-porting offer against
 * the fake backend inherited from MainScreenJobs. Each test seeds backend.account(PHONE) or
 * Settings first, then starts the app with startMain or startUnverified. It then alternates taps
 * with until waits, which are mostly keyed on the navigation destination because screens arrive
 * asynchronously. The tests end by reading back what the backend recorded (ESIA codes, uploaded
 * files, the lead, tickets) and the flags left in Settings.
 */
package ru.evrobex.virtualnumbers.contacts

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.sms.MainScreenJobs

@RunWith(RobolectricTestRunner::class)
class VerificationJobsTest : MainScreenJobs() {

    /**
     * Marks the account unverified and points Settings.faqUrl at the backend's FAQ before the
     * start, so the app is expected to route to the ESIA screen; the porting test is the only one
     * here that skips this.
     */
    private fun startUnverified() {
        backend.account(PHONE).verified = false
        Settings.faqUrl = backend.faqUrl()
        startMain()
        until("ESIA screen") { destination == R.id.verifyEsiaFragment }
    }

    @Test
    fun anUnverifiedUserIsSentToEsiaWhichOpensTheBrowserWithAServerCodeAndLeavesOnceVerified() {
        startUnverified()
        tap(R.id.gosuslugi)
        var browser: Intent? = null
        // Each check of the condition takes the next started intent, and the wait ends at the
        // first one whose action is ACTION_VIEW.
        until("browser") { browser = nextStarted(); browser?.action == Intent.ACTION_VIEW }
        // single() fails unless the backend issued exactly one ESIA code, and that code must be
        // the one carried in the browser link.
        assertEquals(backend.account(PHONE).esia_codes.single(), browser!!.data!!.getQueryParameter("code"))

        controller.pause().resume()  // back from the browser, not yet verified
        // Coming back while still unverified should swap the gosuslugi button for the waiting
        // note.
        until("waiting note") { view<View>(R.id.waiting_verify)!!.isShown && !view<View>(R.id.gosuslugi)!!.isShown }
        backend.account(PHONE).verified = true
        // The account is now verified, and this second resume is the point where the test expects
        // the app to recheck and leave for the dashboard.
        controller.pause().resume()
        until("dashboard") { destination == R.id.mainFragment }
        assertTrue(Settings.verified!!)
    }

    /** Shows the preview of the screen's camera, shoots it and goes on once the photo is kept. */
    private fun photo(screen: Int) {
        // The preview counts as ready only once the surface container's first child has a non-zero
        // width; tapping shot before that would find no laid-out preview.
        until("camera of $screen") { destination == screen && (view<FrameLayout>(R.id.surface_container)?.getChildAt(0)?.width ?: 0) > 0 }
        tap(R.id.shot)
        until("photo kept") { view<View>(R.id.next_button)!!.isShown }
        tap(R.id.next_button)
    }

    @Test
    fun passportRegistrationAndSelfiePhotosAreShotUploadedAndTheLeadSent() {
        // Granting the camera up front makes the photo screens show the preview instead of the
        // permission button that the next test exercises.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        startUnverified()
        go(R.id.verifyStartFragment)
        tap(R.id.start)
        photo(R.id.passportPhotoFragment)
        photo(R.id.registrationPhotoFragment)
        photo(R.id.selfieFragment)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())  // the selfie is shot with the front camera
        // The longer timeout covers three photo uploads plus the lead being sent before the finish
        // screen appears.
        until("uploaded", 20000) { destination == R.id.verifyFinishFragment }
        val account = backend.account(PHONE)
        // The three photos must be stored under exactly these keys, one upload per screen.
        assertEquals(setOf("passport", "registration", "selfy"), account.files.keys)
        assertEquals("in_progress", account.lead["verify_mobapp_c"].asString)
        assertEquals("verify_ok", account.verificationStatus())
        tap(R.id.finish)
        until("dashboard") { destination == R.id.mainFragment }
    }

    @Test
    fun theCameraButtonAsksForThePermissionFirstAndSendsToTheSettingsOnlyAfterADenial() {
        startUnverified()
        go(R.id.verifyStartFragment)
        tap(R.id.start)
        until("permission button") { destination == R.id.passportPhotoFragment && view<View>(R.id.permissions_button)?.isShown == true }
        tap(R.id.permissions_button)
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request?.requestedPermissions?.toList())
        // Robolectric only records the request, so the denial is fed back by calling
        // onRequestPermissionsResult with the recorded request code.
        main.onRequestPermissionsResult(request!!.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        until("button again") { view<View>(R.id.permissions_button)!!.isShown }
        tap(R.id.permissions_button)
        // After a denial the same button opens the app's details settings instead of asking again.
        until("settings") { nextStarted()?.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
    }

    @Test
    fun theFaqListsTheServersQuestionsAndOpensAnAnswer() {
        startUnverified()
        // the borderless button's text is readable on the white screen
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(view<android.widget.Button>(R.id.questions)!!.currentTextColor, android.graphics.Color.WHITE) > 3)
        tap(R.id.questions)
        // The list counts as loaded when the adapter holds the backend's two questions; the next
        // wait also needs both rows laid out, because getChildAt returns only views already
        // created.
        until("FAQ") { destination == R.id.verificationFaqFragment && (view<ListView>(R.id.list)?.adapter?.count ?: 0) == 2 }
        until("questions shown") { view<ListView>(R.id.list)!!.childCount == 2 }
        view<ListView>(R.id.list)!!.getChildAt(1).performClick()
        until("answer") { destination == R.id.verififyFaqItem }
        assertEquals("Разворот паспорта с фото, страница с регистрацией и селфи с паспортом.", text(R.id.text))
    }

    @Test
    fun portingANumberFilesATicketForANewSupportUserAndFinishes() {
        // With mnpUser set, startMain is expected to land on the porting offer instead of the
        // dashboard.
        Settings.mnpUser = true
        startMain()
        until("porting offer") { destination == R.id.portNumberFragment }
        tap(R.id.fillTicket)
        until("ticket form with the user's number") { destination == R.id.fillMnpTicketFragment && text(R.id.number).toPureNumber() == PHONE }
        view<EditText>(R.id.email)!!.setText("petr@example.org")
        view<EditText>(R.id.backup_number)!!.setText("89035556677")
        view<CheckBox>(R.id.agree)!!.isChecked = true
        tap(R.id.send_ticket)
        until("sent") { destination == R.id.portNumberFinishFragment }
        val ticket = backend.tickets().single()
        assertEquals("petr@example.org", ticket["email"].asString)
        assertTrue(ticket["subject"].asString.contains(PHONE))
        assertTrue(ticket["description"].asString.contains("79035556677"))
        // Settings.mnpSent records that the ticket went out.
        assertTrue(Settings.mnpSent!!)
        tap(R.id.finish)
        until("dashboard") { destination == R.id.mainFragment }
    }
}
