/*
 * Persists a colored icon for a facility type within a project, decoding a packed integer whose
 * top byte carries the type and whose lower three bytes hold red, green and blue. Equality and
 * hashing use type and color only, so two icons with different ids can compare equal.
 */
package com.garlania.data.basic.facility;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Entity
public class Icon {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "icon")
	@SequenceGenerator(name = "icon", sequenceName = "icon_seq", allocationSize = 100)
	@Getter
	@Setter
	private Long id;
	@Getter
	@Setter
	private boolean defaultIcon;
	/**
	 * Transient, so this flag is never stored and starts false on every load.
	 */
	@Transient
	@Getter
	@Setter
	private boolean isUsing = false;
	@Getter
	@Setter
	private FacilityType type;

	@Column (name = "project_id")
	@Getter
	@Setter
	private Long projectId;

	// Are between 0 and 255 written from high byte to low byte
	@Getter
	@Setter
	int red;
	@Getter
	@Setter
	int green;
	@Getter
	@Setter
	int blue;

	/**
	 * For rgbId 0x020A141E the top byte 2 is stripped, leaving red 10, green 20 and blue 30; each
	 * step subtracts the extracted part before the next shift.
	 */
	public Icon(int rgbId, FacilityType type) {
		this.type = type;

		int fType = rgbId >> 24;
		if (type != null && type.ordinal() != fType - 1) {
		}
		rgbId -= fType << 24;

		red = rgbId >> 16;
		rgbId -= red << 16;

		green = rgbId >> 8;
		rgbId -= green << 8;

		blue = rgbId;
	}

	public FacilityType getType() {
		return type;
	}

	public Long getId() {
		return id;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public void setColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Icon icon = (Icon) o;

		if (red != icon.red) return false;
		if (green != icon.green) return false;
		if (blue != icon.blue) return false;
		return type == icon.type;
	}

	@Override
	public int hashCode() {
		int result = type != null ? type.hashCode() : 0;
		result = 31 * result + red;
		result = 31 * result + green;
		result = 31 * result + blue;
		return result;
	}
}
