package app.catalog.filter;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A category with its name, id and count, bound by Jackson from json
 * responses.
 */
public class FilterCategory {

	/**
	 * Jackson binds these private fields by the annotated keys. A key missing from the json leaves
	 * its field at 0 or null.
	 */
	@JsonProperty("categoryId")
	private long categoryId;
	
	@JsonProperty("categoryName")
	private String categoryName;
	
	@JsonProperty("count")
	private long count;
	
	public long getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public long getCount() {
		return count;
	}
	
	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCount(long count) {
		this.count = count;
	}

}
