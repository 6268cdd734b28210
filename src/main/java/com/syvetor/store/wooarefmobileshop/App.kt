/*
 * Builds the app-wide AppContainer, sets the shop address that HttpUrlBuilder reads, and registers
 * the Koin definitions that the login screens resolve. The container is assigned before Koin
 * starts because the Retrofit single reads container.objectMapper and HttpUrlBuilder.shopUrl when
 * it is first resolved.
 */
package com.syvetor.store.wooarefmobileshop

import android.app.Application
import com.syvetor.store.wooarefmobileshop.api.SMSLoginAPI
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.MobileFragment.MobileViewModel
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.SMSLoginViewModel
import com.syvetor.store.wooarefmobileshop.utils.HttpUrlBuilder
import org.koin.core.context.startKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class App : Application() {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
        // The shop's address: the system property shop.url when set, else the app's default.
        HttpUrlBuilder.shopUrl = System.getProperty("shop.url", getString(R.string.shop_url))

        startKoin {
            modules(module {
                // One SMSLoginAPI for the whole process. It is Retrofit with Jackson using the
                // container's mapper, which skips unknown JSON fields, and it returns RxJava2
                // Observables.
                single {
                    Retrofit.Builder()
                        .baseUrl(HttpUrlBuilder.getSyvetorUrlBuilder().build().toString())
                        .addConverterFactory(JacksonConverterFactory.create(container.objectMapper))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build().create(SMSLoginAPI::class.java)
                }
                // factory makes Koin build a new instance on each get, and get() here supplies the
                // SMSLoginAPI single.
                factory { MobileViewModel(get()) }
                factory { SMSLoginViewModel() }
            })
        }
    }
}
