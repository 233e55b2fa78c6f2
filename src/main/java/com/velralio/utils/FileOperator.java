package com.velralio.utils;

/**
 * This is a class for file operation.
 */
public class FileOperator{

	/**
	 * Logging tag; the class declares no other members.
	 */
	private final String tag = "FileOperator";

	
}
