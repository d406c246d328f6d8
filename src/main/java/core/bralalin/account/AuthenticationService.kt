/*
 * Signs a shopper in or creates an account against the account REST endpoints, then copies the
 * returned account into local settings and the account, cart, list and message state.
 * CreateAccountService and GetAccountSecure both send a request, read the guest-auth header and
 * the account body, and hand them to wrapUp, which does the shared post-login work. wrapUp has to
 * run after the response is parsed, because it merges lists and carts using the new token. The two
 * small requests refresh the pick-up flag and the auth token, and record the beta flag from
 * response headers.
 */
package core.bralalin.account

import co.touchlab.kermit.Logger

import com.russhwolf.settings.set

import core.bralalin.account.model.AccountInfoDTO
import core.bralalin.account.model.GuestAccount
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.list.MyListManager
import core.bralalin.list.MyListService
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.activeFlavor
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.networking.cybersourceSessionProvider
import core.bralalin.networking.interceptor.hasFreshGuestAuth
import core.bralalin.networking.interceptor.storeGuestAuthToken
import core.bralalin.orders.OrderPickUpManager
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import core.bralalin.utils.Flavors
import core.bralalin.utils.decryptCredentials
import core.bralalin.utils.encryptCredentials
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.ApplyAndBuyManager
import core.bralalin.wallet.ApplyAndBuyService
import core.utils.http.StatusCodeException
import core.bralalin.utils.qubit.getQubitLogger
import core.bralalin.utils.qubit.model.QBAccount
import core.utils.http.json

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters

import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

object AuthenticationService: GimliService {

	/**
	 * Names of response sections the server can return; allParts is the default request, and 248
	 * compares against it by list equality, so order matters.
	 */
	val allParts = listOf("ACCOUNT_CORE", "BUSINESS_INFO", "ALL_ADDRESSES", "NATIVE_TENDERS", "AUTHORIZED_USERS")
	val accountCoreParts = listOf("ACCOUNT_CORE")
	val addressParts = listOf("ALL_ADDRESSES")
	val basicInfoParts = listOf("ACCOUNT_CORE", "BUSINESS_INFO")
	val tenderParts = listOf("NATIVE_TENDERS", "AUTHORIZED_USERS")

	/**
	 * Applies a login or signup result: merges anonymous lists on a first sign-in, merges the new
	 * sections into the stored account, persists profile and card data, and merges any guest cart
	 * into the signed-in cart using token.
	 */
	suspend fun wrapUp(
		token: String,
		alreadyAccount: Boolean,
		encryptedCredentials: String,
		responseElements: List<String>,
		httpClient: HttpClient,
		guestAccount: GuestAccount
	) {
		// After login, merge anonymous lists to new account
		if (!alreadyAccount)
			// A failed list merge is only logged so the sign-in still completes.
			@Suppress("TooGenericExceptionCaught")
			try
			{
				MyListService.MergeAnonymousLists(token).execute(httpClient)
			} catch (e: Exception) {
				Logger.e(e, "KTOR") { e.message.orEmpty() }
			}
		// Read before the account is replaced, so the branch at 111 reflects the state before this
		// login.
		val wasSignedIn = AccountManager.isGuestSignedIn()
		// Remember whether an account was stored before merging the new one in
		val previousAccount = AccountManager.guestAccount.also { prev ->
			AccountManager.guestAccount = prev?.mergeFromParts(guestAccount, responseElements) ?: guestAccount
		}

		// Each `?.also { } ?: remove` writes the value when present and deletes the stale key when
		// it is null.
		if (responseElements.contains("ACCOUNT_CORE")) {
			guestAccount.firstName?.also { settings["user_first_name"] = it } ?: settings.remove("user_first_name")
			guestAccount.lastName?.also { settings["user_last_name"] = it } ?: settings.remove("user_last_name")
			settings["user_email"] = guestAccount.email
			settings["guestAccountId"] = guestAccount.guestAccountId
			settings["encrypt"] = encryptedCredentials
			AccountManager.setTextMessagePhone(guestAccount.textMessagePhone)
			AccountManager.setTextMessageOptInAll(guestAccount.textMessageOptInAll)
		}
		if (responseElements.contains("NATIVE_TENDERS") || responseElements.contains("AUTHORIZED_USERS")) {
			AccountManager.guestAccount?.apply {
				quickAccessTenderId = guestAccount.quickAccessTenderId
				creditCardDTOs = guestAccount.creditCardDTOs
				authorizedUsers = guestAccount.authorizedUsers
			}
			// Example of the quick tender choice: a card whose creditTenderId equals the stored
			// quickAccessTenderId wins; otherwise, exactly one piscable card in allCards is used;
			// if none are piscable, the single non-authorizedCard entry among the type-filtered
			// cards is used; two piscable cards with no id match give null.
			val authorizedCards = guestAccount.allCards.filter { card -> card.isCardTypePiscable() }
			if (authorizedCards.isNotEmpty()) settings.putInt("auth_cards_count", authorizedCards.size) else settings.remove("auth_cards_count")
			val authorizedPiscableCards = guestAccount.allCards.filter { card -> card.isPiscable }
			val largestCard = authorizedCards.find { card -> card.creditTenderId.toString() == AccountManager.guestAccount?.quickAccessTenderId }
				?: when {
					authorizedPiscableCards.size == 1 -> authorizedPiscableCards.first()
					authorizedPiscableCards.isEmpty() ->
						if (authorizedCards.filter { card -> !card.authorizedCard }.size == 1) authorizedCards.first { card -> !card.authorizedCard } else null
					else -> null
				}
			AccountManager.setQuickTender(largestCard)
		}
		// Compares the whole list, so it is true only for the exact two sections that account
		// creation requests.
		val isHeaderOnly = responseElements == basicInfoParts
		// The cart count is fetched only on a first stored account with no cart and a full
		// response.
		if (previousAccount == null && CartManager.getCartId() == null && !isHeaderOnly)
			CartService.GetCartCount().uponResponse {}
		if (!wasSignedIn) {
			MyListManager.reset()
			AccountManager.refreshBarcodeSecurity()
			if (isHeaderOnly)
				getQubitLogger().invoke("bralalin.ecUserSignup", json.encodeToString(QBAccount.serializer(), QBAccount(guestAccount, true)))
			MessageCenterDatabase.onSignIn()
		} else {
			// Example: a stored last activity 31 days ago plus 30 days is still before now, so
			// checkout will ask for the password again; the timestamp is then reset to now.
			settings.getStringOrNull("last_activity")?.let { lastActivity ->
				val lastSignInTime = Instant.parse(lastActivity)
				if ((lastSignInTime.plus(30, DateTimeUnit.DAY, TimeZone.currentSystemDefault()) < Clock.System.now()))
					settings.putBoolean("needs_password_on_checkout", true)
			}
			settings.putString("last_activity", Clock.System.now().toString())
		}
		// The guest cart id is cleared only after a successful merge, so a failed merge keeps it
		// for a later attempt.
		CartManager.getCartId()?.let { guestCartId ->
			@Suppress("TooGenericExceptionCaught")
			try
			{
				CartService.SignedInCartMerge(guestCartId, token).execute(httpClient)
				CartManager.setCartId(null)
			} catch (e: Exception) {
				Logger.e(e, "KTOR") { e.message.orEmpty() }
			}
		}
	}

	/**
	 * Creates a personal or business account, then signs it in locally through wrapUp with
	 * alreadyAccount false so anonymous lists are merged.
	 */
	class CreateAccountService(
		val businessAccount: Boolean,
		val firstName: String,
		val lastName: String,
		val email: String,
		val password: String,
	): GimliRequest<GuestAccount>("Create an Account") {
		@Suppress("ThrowsCount")
		override suspend fun execute(httpClient: HttpClient): GuestAccount {
			//Create an account
			val encryptedCredentials = encryptCredentials("$email:$password") ?: throw NullPointerException("Encryption is null")
			val response = request(httpClient, "/Gimli/services/cxf/rest/v4/guestAccount/${if (businessAccount) "businessAccount" else "personalAccount"}") {
				method = HttpMethod.Post
				setFormBody(Parameters.build {
					append("firstName", firstName)
					append("lastName", lastName)
				})
				addEmailAndStoreParams(ValidationFields.STRICT_EMAIL.formatter(email))
				header("password", password)
				header("fingerprintSessionId", cybersourceSessionProvider())
			}
			val responseInfo = response.call.body<AccountInfoDTO>()
			val headers = response.headers
			// requireNotNull throws when the guest-auth header is missing, so wrapUp is skipped in
			// that case.
			wrapUp(
				requireNotNull(headers["guest-auth"]),
				false,
				encryptedCredentials,
				basicInfoParts,
				httpClient,
				responseInfo.guestAccount
			)
			return responseInfo.guestAccount
		}
	}

	/**
	 * Fetches the account with stored or given credentials, using the account endpoint when a
	 * fresh guest auth exists and the login endpoint otherwise.
	 */
	class GetAccountSecure(
		val encryptedCredentials: String? = settings.getStringOrNull("encrypt"),
		val parts: List<String> = allParts
	): GimliRequest<GuestAccount>("Get Account Information") {
		/**
		 * Formats the username as a strict email, joins it with the password by a colon, and
		 * encrypts the result; a null result fails later in execute.
		 */
		constructor(
			username: String,
			password: String
		) : this(encryptCredentials(ValidationFields.STRICT_EMAIL.formatter(username) + ":" + password))

		@Suppress("ThrowsCount")
		override suspend fun execute(httpClient: HttpClient): GuestAccount {
			//Login to Menard
			val encryptedCredentials = encryptedCredentials ?: throw NullPointerException("Encryption is null")
			val alreadyAccount = AccountManager.isGuestSignedIn()
			val response: HttpResponse = if (hasFreshGuestAuth()) {
				try {
					request(httpClient, "/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/account") {
						method = HttpMethod.Get
						header("sourceStoreNumber", StoreManager.storeNumber)
						addMobileAndroidAuth()
						header("EncAuthorization", encryptedCredentials)
						parts.forEach { part -> parameter("responseElements", part) }
					}
				} catch (e: StatusCodeException) {
					//Check if we have to refresh the token
					if (e.statusCode in 400..401) {
						storeGuestAuthToken(null)
						return execute(httpClient)
					}
					throw e
				}
			} else {
				try {
					request(httpClient, "/Gimli/services/cxf/rest/v4/guestAccount/login") {
						method = HttpMethod.Post
						setFormBody(Parameters.build {
							// Splits at the first colon, so a password that contains colons is
							// kept whole; if decryption yields null the form body is empty.
							decryptCredentials(encryptedCredentials)?.let { credentials ->
								append("email", credentials.substringBefore(':'))
								append("password", credentials.substringAfter(':'))
							}
						})
						header("sourceStoreNumber", StoreManager.storeNumber)
						addMobileAndroidAuth()
						header("EncAuthorization", encryptedCredentials)
						header("fingerprintSessionId", cybersourceSessionProvider())
						parts.forEach { part -> parameter("responseElements", part) }
					}
				} catch (e: StatusCodeException) {
					// if current user is account user and getting an error like 400 or 401 which represents bad credentials
					// then we need to sign out
					if (alreadyAccount && (e.statusCode == 400 || e.statusCode == 401))
						AccountManager.signOut()
					throw e
				}
			}
			// contentEquals on the nullable header is false when the header is absent.
			settings.putBoolean("account_beta_eligible", response.headers["beta-features"] contentEquals "true")
			val responseInfo = response.call.body<AccountInfoDTO>()
			// Align the selected store with the account's store
			if (activeFlavor == Flavors.GENERAL) {
				if (responseInfo.guestAccount.storeNumber != StoreManager.storeNumber) {
					@Suppress("TooGenericExceptionCaught")
					try {
						if (responseInfo.guestAccount.hasValidStore)
							StoreDetailsService.GetStoreDetails(responseInfo.guestAccount.storeNumber).execute(httpClient)
								.also { store -> StoreManager.updateStoreDetails(store) }
						else
							StoreDetailsService.SetMyStore(StoreManager.storeNumber, "3598").execute(httpClient)
					} catch (e: Exception) {
						Logger.e(e, "KTOR") { e.message.orEmpty() }
					}
				}
			}
			val headers = response.headers
			wrapUp(requireNotNull(headers["guest-auth"]), alreadyAccount, encryptedCredentials, parts, httpClient, responseInfo.guestAccount)
			val value = responseInfo.guestAccount
			// The apply-and-buy session is saved only when ids are stored, the full section list
			// was requested, and the user was already signed in before this call.
			if (!ApplyAndBuyManager.hasStoredIds()) return value
			if (parts != allParts || !alreadyAccount) return value
			@Suppress("TooGenericExceptionCaught")
			try {
				ApplyAndBuyService.SaveSession().execute(httpClient)
			} catch (e: Exception) {
				Logger.e(e, "KTOR") { e.message.orEmpty() }
			}
			return value
		}
	}

	/**
	 * Returns true when the server's Boolean differs from the value previously held in
	 * AccountManager.isSignedIn, after storing the new value and a timestamp.
	 */
	class RefreshOrdersReadyForPickUp : KtorRequest<Boolean>(null) {
		@Suppress("TooGenericExceptionThrown")
		override suspend fun execute(httpClient: HttpClient): Boolean {
			// Check whether orders are ready for pick-up; returns true when the flag changed
			try {
				val response = request(httpClient, "/Gimli/services/cxf/rest/v4/orders-ready-to-pickup") {
					method = HttpMethod.Get
					addMobileAndroidAuth()
					header("sourceStoreNumber", StoreManager.storeNumber)
				}
				val result = response.call.body<Boolean>()
				val isSignedIn = AccountManager.isSignedIn
				AccountManager.isSignedIn = result
				OrderPickUpManager.cachedNow = Clock.System.now()
				return isSignedIn != result
			} catch (e: Exception) {
				// On any failure the cached time is cleared and the flag reset before the error is
				// rethrown.
				OrderPickUpManager.cachedNow = null
				AccountManager.isSignedIn = false
				throw e
			}
		}
	}

	/**
	 * Calls the refresh endpoint and only records the beta-features header; the response body is
	 * not read.
	 */
	class UpdateAuthenticationToken : KtorRequest<Unit>(null) {
		override suspend fun execute(httpClient: HttpClient) {
			// Refresh the guest authentication
			val response = request(httpClient, "/Gimli/services/cxf/rest/v4/guestAccount/auth/refresh") {
				method = HttpMethod.Get
				addMobileAndroidAuth()
			}
			settings.putBoolean("account_beta_eligible", response.headers["beta-features"] contentEquals "true")
		}

	}

}
