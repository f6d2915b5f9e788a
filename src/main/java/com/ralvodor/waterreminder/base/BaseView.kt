/*
 * Declares an empty marker interface, so implementers need no members.
 */
package com.ralvodor.waterreminder.base

interface BaseView
