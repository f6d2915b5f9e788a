/*
 * Carries no data, so a class filter such as RxBus.listen can match it by type alone.
 */
package com.ralvodor.waterreminder.rx.model

class LocationEvent
