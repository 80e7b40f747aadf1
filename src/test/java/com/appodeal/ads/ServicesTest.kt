/*
 * Unit tests for the value checks of InputValidator, for the shared services solution, and for how
 * ServicesSolutionImpl keeps events and answers purchase validation.
 */
package com.appodeal.ads

import app.validation.InputValidator
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback
import com.appodeal.ads.revenue.RevenueInfo
import com.appodeal.ads.services.ServiceRegistry
import com.appodeal.ads.services.ServicesHolder
import com.appodeal.ads.services.ServicesKt
import com.appodeal.ads.services.ServicesSolutionImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ServicesTest {
    @Test
    fun validatorKindsKeepTheirBounds() {
        // For each of these kinds the bound is zero: -1 fails and 0 passes.
        for (kind in listOf(0, 5, 13, 15, 16, 22)) {
            assertFalse(InputValidator(kind).isValid(-1L))
            assertTrue(InputValidator(kind).isValid(0L))
        }
        assertFalse(InputValidator(21).isValid(0L))
        assertTrue(InputValidator(21).isValid(1L))
        // Kind 18 accepts 0 to 1 inclusive, so -0.1 and 1.1 fail.
        assertEquals(listOf(false, true, true, false), listOf(-0.1, 0.0, 1.0, 1.1).map { InputValidator(18).isValid(it) })
        // Kind 1 rejects an empty string and an empty list, and accepts a nonempty one of each.
        assertFalse(InputValidator(1).isValid(""))
        assertTrue(InputValidator(1).isValid("a"))
        assertFalse(InputValidator(1).isValid(emptyList<Any>()))
        assertTrue(InputValidator(1).isValid(listOf(1)))
    }

    @Test
    fun oneSolutionStandsBehindBothLazies() {
        val solution = ServicesKt.getSolution()
        assertTrue(solution is ServicesSolutionImpl)
        // The same instance, so the validator and the solution share pendingEvents.
        assertSame(solution, ServicesKt.validatorLazy.value)
        assertTrue(ServicesHolder.lazyServices.value is ServiceRegistry)
    }

    @Test
    fun sentEventsAndRevenueWaitInOrder() = runBlocking {
        val solution = ServicesSolutionImpl()
        val revenue = RevenueInfo()
        solution.sendEvent("open", mapOf("a" to 1))
        solution.sendRevenue(revenue)
        // A Pair built with to equals the kotlin.Pair added in Java, and the order matches the
        // calls.
        assertEquals(listOf("open" to mapOf("a" to 1), revenue), solution.pendingEvents)
    }

    @Test
    fun purchaseIsNotValidatedWithNoValidatorConnected() = runBlocking {
        val purchase = InAppPurchase()
        var heard: Pair<InAppPurchase, Boolean>? = null
        ServicesSolutionImpl().validatePurchase(purchase, InAppPurchaseValidateCallback { p, v -> heard = p to v }, null)
        // validatePurchase yields once under runBlocking, and the call returns only after the
        // callback has run, so heard is set here.
        assertEquals(purchase to false, heard)
    }
}
