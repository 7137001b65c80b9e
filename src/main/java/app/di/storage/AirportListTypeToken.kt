/*
 * Gson type token for deserializing an ArrayList of LastSelectedAirport.
 */
package app.di.storage

import app.model.airport.LastSelectedAirport
import com.google.gson.reflect.TypeToken

class AirportListTypeToken : TypeToken<ArrayList<LastSelectedAirport>>()
