// Stand-in for Facebook Audience Network (not served): an ad.
package com.facebook.ads

interface Ad
