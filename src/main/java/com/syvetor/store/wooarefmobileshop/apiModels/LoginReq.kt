/*
 * JSON body of the login request, which Jackson writes as a single mobile field.
 */
package com.syvetor.store.wooarefmobileshop.apiModels

class LoginReq(val mobile: String)
