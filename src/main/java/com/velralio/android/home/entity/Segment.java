package com.velralio.android.home.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding or renaming a field makes earlier serialized forms unreadable.
 */
public class Segment implements Serializable{
	
	public ArrPort AirCorp;
	public ArrPort ArrPort;
	/**
	 * ArrTime, DepTime and FlightNumber start as empty strings, so their getters return non-null
	 * unless null is set explicitly.
	 */
	public String ArrTime = "";//机场时间
	public String OperatingFlightNumber;//实际乘坐的航班号
	/**
	 * Null until set. The setter stores the list by reference and the getter returns that same
	 * list.
	 */
	public List<CabinPrice> CabinPrices;
	public ArrPort DepPort;
	public String DepTime = "";//机场时间
	public int Duration;//飞行时间
	public String FlightNumber = "";//航班号
	public int Stop;
	public long depTimeStamp;//起飞时间戳
	public long arrTimeStamp;//到达时间戳
	/**
	 * Static, so it is shared by all instances and not written during serialization.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * @return the airCorp
	 */
	public ArrPort getAirCorp() {
		return AirCorp;
	}
	/**
	 * @param airCorp the airCorp to set
	 */
	public void setAirCorp(ArrPort airCorp) {
		AirCorp = airCorp;
	}
	/**
	 * @return the arrPort
	 */
	public ArrPort getArrPort() {
		return ArrPort;
	}
	/**
	 * @param arrPort the arrPort to set
	 */
	public void setArrPort(ArrPort arrPort) {
		ArrPort = arrPort;
	}
	/**
	 * @return the arrTime
	 */
	public String getArrTime() {
		return ArrTime;
	}
	/**
	 * @param arrTime the arrTime to set
	 */
	public void setArrTime(String arrTime) {
		ArrTime = arrTime;
	}
	/**
	 * @return the cabinPrices
	 */
	public List<CabinPrice> getCabinPrices() {
		return CabinPrices;
	}
	/**
	 * @param cabinPrices the cabinPrices to set
	 */
	public void setCabinPrices(List<CabinPrice> cabinPrices) {
		CabinPrices = cabinPrices;
	}
	/**
	 * @return the depPort
	 */
	public ArrPort getDepPort() {
		return DepPort;
	}
	/**
	 * @param depPort the depPort to set
	 */
	public void setDepPort(ArrPort depPort) {
		DepPort = depPort;
	}
	/**
	 * @return the depTime
	 */
	public String getDepTime() {
		return DepTime;
	}
	/**
	 * @param depTime the depTime to set
	 */
	public void setDepTime(String depTime) {
		DepTime = depTime;
	}
	/**
	 * @return the duration
	 */
	public int getDuration() {
		return Duration;
	}
	/**
	 * @param duration the duration to set
	 */
	public void setDuration(int duration) {
		Duration = duration;
	}
	/**
	 * @return the flightNumber
	 */
	public String getFlightNumber() {
		return FlightNumber;
	}
	/**
	 * @param flightNumber the flightNumber to set
	 */
	public void setFlightNumber(String flightNumber) {
		FlightNumber = flightNumber;
	}
	/**
	 * @return the stop
	 */
	public int getStop() {
		return Stop;
	}
	/**
	 * @param stop the stop to set
	 */
	public void setStop(int stop) {
		Stop = stop;
	}
	
}
